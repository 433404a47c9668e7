/*
 * A mutable holder for show-screen settings. Each setter assigns one field, and fields never set
 * keep their Java defaults: 0 for the numbers, and null for extras.
 */
package com.ixtavio.mobad.core.entity;

import android.os.Bundle;

/**
 * The show screen's configuration: screen orientation, ad type, display state, extra parameters
 * and video time points.
 */
public class ShowConfig {
    public int screenOrientation;
    public int adType;
    public int displayState;
    public Bundle extras;
    /**
     * Its unit is not fixed by this class.
     */
    public long videoStamp;

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setDisplayState(int displayState) {
        this.displayState = displayState;
    }

    /**
     * The Bundle is stored as given, so later changes the caller makes to it are visible through
     * this config.
     */
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setVideoStamp(long videoStamp) {
        this.videoStamp = videoStamp;
    }
}
