// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a y axis; its
// range scales the bars.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
