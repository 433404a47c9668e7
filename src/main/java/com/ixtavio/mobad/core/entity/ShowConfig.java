package com.ixtavio.mobad.core.entity;

import android.os.Bundle;

/**
 * 展示页面的配置：屏幕方向、广告类型、显示状态、附加参数与视频时间点
 */
public class ShowConfig {
    public int screenOrientation;
    public int adType;
    public int displayState;
    public Bundle extras;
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

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setVideoStamp(long videoStamp) {
        this.videoStamp = videoStamp;
    }
}
