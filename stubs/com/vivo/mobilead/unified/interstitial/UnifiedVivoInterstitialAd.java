// Stand-in for the vivo ads SDK (com.vivo.mobilead), an ad service not rebuilt here: an interstitial;
// it is ready at once (fails for an empty position id) and shows a placeholder ad dialog.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import adplaceholder.AdPlaceholder;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Answers at once without fetching, unlike the vivo SDK, which loads over the network and
     * answers later.
     */
    public void loadAd() {
        if (TextUtils.isEmpty(params.getPositionId())) {
            listener.onAdFailed(new VivoAdError(1, "empty position id"));
        } else {
            listener.onAdReady();
        }
    }

    public void showAd() {
        AdPlaceholder.dialog(activity, params.getPositionId(), new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
        listener.onAdShow();
    }

    /**
     * Ignores it; the SDK reports video events there.
     */
    public void setMediaListener(MediaListener mediaListener) {
    }
}
