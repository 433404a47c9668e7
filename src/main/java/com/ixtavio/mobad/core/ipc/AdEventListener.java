package com.ixtavio.mobad.core.ipc;

import com.ixtavio.mobad.core.bridge.AdShowListener;

/**
 * 广告事件监听
 */
public class AdEventListener {

    /**
     * 展示页面的事件监听，由 BaseAdListener 实现
     */
    public abstract static class AdListener2 implements AdShowListener {
    }
}
