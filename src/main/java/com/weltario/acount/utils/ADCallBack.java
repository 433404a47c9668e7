/*
 * Two callbacks with no arguments; implementers receive no data about the ad itself.
 */
package com.weltario.acount.utils;

/**
 * 广告回调：插屏广告被点击、被关闭（或没能展示）
 */
public interface ADCallBack {
    void onClose();

    void onClick();
}
