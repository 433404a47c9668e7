// Stand-in for the OPPO ads SDK (com.heytap.msp.mobad), an ad service not rebuilt here: a banner for a
// position id whose view is a placeholder ad, ready at once (fails for an empty id).
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

import adplaceholder.AdPlaceholder;

public class BannerAd {
    private final Activity activity;
    private final String posId;
    private IBannerAdListener listener;
    private View adView;

    public BannerAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(posId)) {
            listener.onAdFailed(1, "empty position id");
            return;
        }
        adView = AdPlaceholder.view(activity, posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        });
        listener.onAdReady();
        listener.onAdShow();
    }

    public View getAdView() {
        return adView;
    }

    public void destroyAd() {
        adView = null;
    }
}
