// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a set of bars
// (BarDataSet).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
