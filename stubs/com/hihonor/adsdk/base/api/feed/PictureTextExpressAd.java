// Stand-in for the Honor ads SDK (com.hihonor.adsdk), an ad service not rebuilt here: a loaded feed ad
// whose view is a placeholder ad that reports a tap as a click.
package com.hihonor.adsdk.base.api.feed;

import android.content.Context;
import android.view.View;

import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.base.callback.DislikeItemClickListener;

import adplaceholder.AdPlaceholder;

public class PictureTextExpressAd {
    private final View view;
    private AdListener listener;

    public PictureTextExpressAd(Context context, String slotId) {
        view = AdPlaceholder.view(context, slotId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClicked();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setDislikeClickListener(DislikeItemClickListener listener) {
    }

    public View getExpressAdView() {
        return view;
    }
}
