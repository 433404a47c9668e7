/*
 * Reserves a gap under every row except the last and paints a solid rectangle of that height into
 * it, between the list's left and right padding. The constructor is private, so instances come
 * only from Builder.
 */
package com.weltario.acount.widget.recy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表的分割线：相邻两行之间画一条 height 像素高的线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    private DividerDecoration(int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 最后一行下面不画线
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            // With 3 items the limit is 2, so rows 0 and 1 get the gap and row 2 does not. A view
            // with no adapter position reports -1, so it gets a gap too.
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // Fills exactly the space that getItemOffsets reserved, from the child's bottom
                // edge down by height pixels.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * An unset height stays 0, which gives no gap. An unset color stays 0, which is fully
         * transparent.
         */
        private int height;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setColorResource(int colorId) {
            // Resolves the resource to an ARGB int right away, using the builder's context.
            this.color = ContextCompat.getColor(context, colorId);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(height, color);
        }
    }
}
