/*
 * Holds the values that AbstractAd.load passes straight to doLoad: the slot id and how many ads to
 * request.
 */
package com.ixtavio.mobad.ad.params;

/**
 * The basic parameters of one ad object: the ad position and the ad count.
 */
public class AdBaseParams {
    public final String slotId;
    public final int adCount;

    public AdBaseParams(String slotId, int adCount) {
        this.slotId = slotId;
        this.adCount = adCount;
    }
}
