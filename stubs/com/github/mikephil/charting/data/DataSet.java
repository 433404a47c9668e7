// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the entries
// of one set with their colours, value text and value formatter.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {
    final List<T> entries;
    final String label;
    List<Integer> colors = new ArrayList<>();
    int valueTextColor = Color.BLACK;
    float valueTextSize = 10f;
    IValueFormatter valueFormatter;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(Color.GRAY);
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The colour of entry i; the colours repeat when there are fewer of them. */
    public int getColor(int i) {
        return colors.get(i % colors.size());
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The text drawn for an entry's value: the formatter's, or the plain number. */
    public String format(float value, Entry entry, int dataSetIndex) {
        // Passes null for the ViewPortHandler, which MPAndroidChart's renderers supply. With no
        // formatter set, the library uses a default formatter, not String.valueOf.
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, entry, dataSetIndex, null);
    }
}
