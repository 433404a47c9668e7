// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the slices of
// a pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** The gap between slices, in degrees here. */
    public void setSliceSpace(float sliceSpace) {
        // Stored unclamped here; MPAndroidChart limits it to 0–20 dp.
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float shift) {
    }
}
