// Stand-in for the Honor ads SDK (com.hihonor.adsdk), an ad service not rebuilt here: the result of
// a picture-text feed load.
package com.hihonor.adsdk.base.api.feed;

import java.util.List;

public interface PictureTextAdLoadListener {
    void onFailed(String errorCode, String errorMsg);

    void onAdLoaded(List<PictureTextExpressAd> list);
}
