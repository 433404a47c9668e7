// Stand-in for the vivo ads SDK (com.vivo.mobilead), an ad service not rebuilt here: a request for a
// position id.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * Drops its argument here, as the refresh interval below is dropped; vivo's builder keeps
         * both in the params.
         */
        public Builder setWxAppid(String appId) {
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
