// Stand-in for the vivo ads SDK (com.vivo.mobilead), an ad service not rebuilt here: a banner whose
// view is a placeholder ad, ready at once (fails for an empty position id).
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import adplaceholder.AdPlaceholder;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Calls back at once, on this thread, with a placeholder view, where the vivo SDK first
     * fetches the ad over the network.
     */
    public void loadAd() {
        if (TextUtils.isEmpty(params.getPositionId())) {
            listener.onAdFailed(new VivoAdError(1, "empty position id"));
            return;
        }
        listener.onAdReady(AdPlaceholder.view(activity, params.getPositionId(), new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }));
        listener.onAdShow();
    }

    public void destroy() {
    }
}
