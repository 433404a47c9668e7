package com.ixtavio.mobad.model;

/**
 * 广告对象的状态：3 展示中，5 已销毁（见 AbstractAd）
 */
public interface AdState {
    int getState();
}
