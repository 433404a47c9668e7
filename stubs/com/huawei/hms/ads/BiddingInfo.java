// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), an ad service not rebuilt here: the bidding
// result; this stand-in runs no bidding, so InterstitialAd gives none.
package com.huawei.hms.ads;

public class BiddingInfo {
    public Float getPrice() {
        return null;
    }
}
