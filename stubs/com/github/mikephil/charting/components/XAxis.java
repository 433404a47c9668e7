// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the x axis,
// drawn at the bottom with its labels.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    float labelRotationAngle;

    /**
     * Ignored here; MPAndroidChart stores the position, defaulting to TOP.
     */
    public void setPosition(XAxisPosition position) {
    }

    public void setAvoidFirstLastClipping(boolean avoid) {
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }
}
