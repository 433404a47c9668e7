// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: an axis: its
// range, label count and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {
    float axisMinimum = 0f;
    float axisMaximum = Float.NaN;
    int labelCount = 6;
    IAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** NaN until it is set: the chart then takes the largest value. */
    public float getAxisMaximum() {
        return axisMaximum;
    }

    /**
     * force is ignored: labels are always spread evenly here, which MPAndroidChart does only when
     * force is true.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setGranularity(float granularity) {
    }

    public void setDrawGridLines(boolean draw) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label at an axis position: the formatter's, or the plain number. */
    public String getFormattedLabel(float value) {
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, this);
    }
}
