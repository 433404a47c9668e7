/*
 * A GridView that measures itself to the full height of all its rows and swallows move gestures,
 * so it can sit inside a scrolling parent without scrolling on its own.
 */
package com.weltario.acount.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class OutoGridView extends GridView {

    public OutoGridView(Context context) {
        super(context);
    }

    public OutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with unbounded height so all items are shown
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, because the top
        // two bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Move events are consumed without being dispatched, so the grid never scrolls internally,
        // while down and up events still reach the children for clicks.
        if (event.getAction() == MotionEvent.ACTION_MOVE)
            return true;
        return super.dispatchTouchEvent(event);
    }
}
