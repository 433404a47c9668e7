/*
 * Builds RecyclerView item decorations: a solid-colour divider for vertical lists through
 * DividerDecoration's builder, and a spacing decoration for grids that pads each cell on its left
 * and bottom edges, except the left edge of the first cell in each row.
 */
package com.weltario.acount.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.acount.widget.recy.DividerDecoration;

public class DividerUtil {

    //垂直 LinearLayoutManager
    public static DividerDecoration linnerDivider(Context context, int height, int colorId) {
        return new DividerDecoration.Builder(context)
                .setHeight(height)
                .setColorResource(colorId)
                .build();
    }

    //网格
    public static SpaceItemDecoration linnerDividerN(int space, int number) {
        return new SpaceItemDecoration(space,number);
    }

    /**
     * Column count is fixed at construction, so it must match the grid's span count or the wrong
     * cells lose their left padding.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int nubmer;
        public SpaceItemDecoration(int space,int nubmer) {
            this.space = space;
            this.nubmer = nubmer;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            //左侧和下方留空，每行第一个格子左侧不留空
            outRect.left = space;
            outRect.bottom = space;
            // The cell's adapter position modulo the column count finds the row starts, for
            // example with nubmer 3, positions 0, 3 and 6 get left 0 while position 4 gets left =
            // space; nubmer must be non-zero or the modulo throws ArithmeticException.
            if (parent.getChildLayoutPosition(view) % nubmer == 0) {
                outRect.left = 0;
            }
        }
    }

}
