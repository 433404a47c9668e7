// Stand-in for the Honor ads SDK (com.hihonor.adsdk), an ad service not rebuilt here: an ad's events.
package com.hihonor.adsdk.base.callback;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdImpressionFailed(int errorCode, String errorMsg) {
    }

    public void onMiniAppStarted() {
    }
}
