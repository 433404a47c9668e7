// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: what the
// chart's parts share: whether they are drawn, and their text size and colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    boolean enabled = true;
    float textSize = 10f;
    int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Ignored here; MPAndroidChart shifts the component by these offsets.
     */
    public void setXOffset(float offset) {
    }

    public void setYOffset(float offset) {
    }
}
