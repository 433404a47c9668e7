// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the chart's
// description text, which the app turns off.
package com.github.mikephil.charting.components;

/**
 * Has no text setter here, unlike MPAndroidChart's Description.
 */
public class Description extends ComponentBase {
}
