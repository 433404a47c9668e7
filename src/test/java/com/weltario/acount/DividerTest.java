/*
 * Lays out three 20-pixel rows in a vertical RecyclerView that uses the divider from
 * DividerUtil.linnerDivider with a size of 3. It checks from the row positions that a gap is left
 * between rows and none after the last. Measure and layout are called by hand so that the rows get
 * real positions.
 */
package com.weltario.acount;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.acount.utils.DividerUtil;
import com.weltario.acount.widget.recy.DividerDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DividerTest {

    @Test
    public void dividerSitsBetweenRowsOnly() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The row offsets below show this 3 is added as 3 pixels of space.
        DividerDecoration divider = DividerUtil.linnerDivider(activity, 3, R.color.colorPrimary);
        rv.addItemDecoration(divider);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(rv);
        // A fixed 100 × 500 space, enough for all three rows, so every row is laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 100, 500);
        // The second row starts after the first row and one divider: 20 + 3 = 23.
        assertEquals(23, rv.getChildAt(1).getTop());
        // The third row starts after two rows and two dividers: 2 × 23 = 46.
        assertEquals(46, rv.getChildAt(2).getTop());
        Rect last = new Rect();
        rv.getDecoratedBoundsWithMargins(rv.getChildAt(2), last);
        // The decorated bounds of the last row equal its own 20-pixel height, so no divider
        // follows it.
        assertEquals(20, last.height());
    }
}
