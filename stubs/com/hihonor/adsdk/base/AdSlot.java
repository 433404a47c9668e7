// Stand-in for the Honor ads SDK (com.hihonor.adsdk), an ad service not rebuilt here: the slot asked for.
package com.hihonor.adsdk.base;

public class AdSlot {
    private final String slotId;

    private AdSlot(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(slotId);
        }
    }
}
