/*
 * Identifies an ad, its request and its display to the ads service at show time. adId and
 * requestId are fixed at construction; the other fields can change.
 */
package com.ixtavio.mobad.core.entity;

import com.ixtavio.mobad.core.entity.data.AppExtraInfo;

/**
 * The context handed to the ads service when an ad is shown: the ad, the request and the session.
 */
public class AdDataContext {
    public final String adId;
    public final String requestId;
    public String sessionId;
    public AppExtraInfo extraInfo;
    /**
     * Stays 0 until setSourceType is called.
     */
    public int sourceType;

    /**
     * Leaves extraInfo null.
     */
    public AdDataContext(String adId, String requestId, String sessionId) {
        this.adId = adId;
        this.requestId = requestId;
        this.sessionId = sessionId;
    }

    /**
     * Leaves sessionId null, so callers choose which of the two the context carries.
     */
    public AdDataContext(String adId, String requestId, AppExtraInfo extraInfo) {
        this.adId = adId;
        this.requestId = requestId;
        this.extraInfo = extraInfo;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
