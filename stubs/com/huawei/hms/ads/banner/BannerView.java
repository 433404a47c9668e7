// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), an ad service not rebuilt here: a banner view
// that, once loaded, holds a placeholder ad.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

import adplaceholder.AdPlaceholder;

public class BannerView extends FrameLayout {
    private String adId;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        if (TextUtils.isEmpty(adId)) {
            listener.onAdFailed(1);
            return;
        }
        removeAllViews();
        addView(AdPlaceholder.view(getContext(), adId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }));
        listener.onAdLoaded();
    }
}
