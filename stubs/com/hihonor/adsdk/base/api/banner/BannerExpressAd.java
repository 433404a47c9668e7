// Stand-in for the Honor ads SDK (com.hihonor.adsdk), an ad service not rebuilt here: a banner ad.
package com.hihonor.adsdk.base.api.banner;

public class BannerExpressAd {
    public void release() {
    }
}
