// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the chart
// hands this to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
