// Stand-in for the Honor ads SDK (com.hihonor.adsdk), an ad service not rebuilt here: loads an
// interstitial for the slot (fails for an empty slot id).
package com.hihonor.adsdk.interstitial;

import android.text.TextUtils;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;

public class InterstitialAdLoad {
    private final InterstitialAdLoadListener listener;
    private final AdSlot adSlot;

    private InterstitialAdLoad(InterstitialAdLoadListener listener, AdSlot adSlot) {
        this.listener = listener;
        this.adSlot = adSlot;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(adSlot.getSlotId())) {
            listener.onFailed("1", "empty slot id");
        } else {
            listener.onAdLoaded(new InterstitialExpressAd(adSlot.getSlotId()));
        }
    }

    public static class Builder {
        private InterstitialAdLoadListener listener;
        private AdSlot adSlot;

        public Builder setInterstitialAdLoadListener(InterstitialAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public InterstitialAdLoad build() {
            return new InterstitialAdLoad(listener, adSlot);
        }
    }
}
