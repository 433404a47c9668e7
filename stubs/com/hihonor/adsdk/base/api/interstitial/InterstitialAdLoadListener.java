// Stand-in for the Honor ads SDK (com.hihonor.adsdk), an ad service not rebuilt here: the result of
// an interstitial load.
package com.hihonor.adsdk.base.api.interstitial;

public interface InterstitialAdLoadListener {
    void onFailed(String errorCode, String errorMsg);

    void onAdLoaded(InterstitialExpressAd ad);
}
