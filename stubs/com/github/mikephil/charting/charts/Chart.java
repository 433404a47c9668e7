// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a view that
// keeps its data and draws it, or its "no data" text when it has none.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

/**
 * Handles no touches, so nothing is ever highlighted or dragged, unlike MPAndroidChart's charts.
 */
public abstract class Chart<T> extends View {
    T data;
    String noDataText = "No chart data available.";
    /**
     * Kept but never drawn here, unlike MPAndroidChart, which draws an enabled description's text.
     */
    final Description description = new Description();
    final Legend legend = new Legend();
    final float[] extraOffsets = new float[4];
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Draws the text with its lines centred on x, the first line's baseline at y. */
    void drawLines(Canvas canvas, String text, float x, float y, float size, int color) {
        paint.setTextSize(dp(size));
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        for (String line : text.split("\n")) {
            canvas.drawText(line, x, y, paint);
            y += paint.getFontSpacing();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            drawLines(canvas, noDataText, getWidth() / 2f, getHeight() / 2f, 12f, Color.rgb(247, 189, 51));
            return;
        }
        RectF content = new RectF(dp(extraOffsets[0]), dp(extraOffsets[1]),
                getWidth() - dp(extraOffsets[2]), getHeight() - dp(extraOffsets[3]));
        drawData(canvas, content);
    }

    abstract void drawData(Canvas canvas, RectF content);
}
