// Stand-in for the Honor ads SDK (com.hihonor.adsdk), an ad service not rebuilt here: loads one
// feed ad for the slot (fails for an empty slot id). The real SDK keeps the context it was
// initialised with; this one takes the application's.
package com.hihonor.adsdk.picturetextad;

import android.app.ActivityThread;
import android.text.TextUtils;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

import java.util.Collections;

public class PictureTextAdLoad {
    private final PictureTextAdLoadListener listener;
    private final AdSlot adSlot;

    private PictureTextAdLoad(PictureTextAdLoadListener listener, AdSlot adSlot) {
        this.listener = listener;
        this.adSlot = adSlot;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(adSlot.getSlotId())) {
            listener.onFailed("1", "empty slot id");
        } else {
            listener.onAdLoaded(Collections.singletonList(
                    new PictureTextExpressAd(ActivityThread.currentApplication(), adSlot.getSlotId())));
        }
    }

    public static class Builder {
        private PictureTextAdLoadListener listener;
        private AdSlot adSlot;

        public Builder setPictureTextAdLoadListener(PictureTextAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public PictureTextAdLoad build() {
            return new PictureTextAdLoad(listener, adSlot);
        }
    }
}
