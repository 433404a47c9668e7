// Stand-in for the Honor ads SDK (com.hihonor.adsdk), an ad service not rebuilt here: a loaded
// interstitial; show puts a placeholder ad dialog on screen and reports its events.
package com.hihonor.adsdk.base.api.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.hihonor.adsdk.base.callback.AdListener;

import adplaceholder.AdPlaceholder;

public class InterstitialExpressAd {
    private final String slotId;
    private AdListener listener;
    private Dialog dialog;

    public InterstitialExpressAd(String slotId) {
        this.slotId = slotId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        dialog = AdPlaceholder.dialog(activity, slotId, new Runnable() {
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
        listener.onAdImpression();
    }

    public void release() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
