// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), an ad service not rebuilt here: a request.
package com.huawei.hms.ads;

public class AdParam {

    public static class Builder {
        public Builder addBiddingParamMap(String adId, BiddingParam param) {
            return this;
        }

        public AdParam build() {
            return new AdParam();
        }
    }
}
