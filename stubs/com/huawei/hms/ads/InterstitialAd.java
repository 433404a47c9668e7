// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), an ad service not rebuilt here: an interstitial
// loads for any slot id (fails with code 1 for an empty one) and shows a placeholder ad dialog.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import adplaceholder.AdPlaceholder;

public class InterstitialAd {
    private String adId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Ignored in this stub; HMS Ads applies the configuration to video interstitials.
     */
    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        if (TextUtils.isEmpty(adId)) {
            listener.onAdFailed(1);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public BiddingInfo getBiddingInfo() {
        return null;
    }

    public void show(Activity activity) {
        AdPlaceholder.dialog(activity, adId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
        listener.onAdOpened();
    }
}
