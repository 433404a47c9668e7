/*
 * Names the ad key whose data the ads service should release. The key is final.
 */
package com.ixtavio.mobad.core.entity.data;

/**
 * Tells the ads service to release the data of an ad key.
 */
public class AdDestroyData {
    public final String adKey;

    public AdDestroyData(String adKey) {
        this.adKey = adKey;
    }
}
