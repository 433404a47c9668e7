// Stand-in for the Huawei ads SDK (com.huawei.hms.ads), an ad service not rebuilt here: video settings.
package com.huawei.hms.ads;

public class VideoConfiguration {

    public static class Builder {
        /**
         * Ignored here; HMS Ads keeps it in the built configuration.
         */
        public Builder setAutoPlayNetwork(int network) {
            return this;
        }

        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
