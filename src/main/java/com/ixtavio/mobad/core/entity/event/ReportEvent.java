/*
 * A mutable record of the fields sent with a reported event. Fields not set stay null or 0.
 */
package com.ixtavio.mobad.core.entity.event;

/**
 * The ad, type, source and request of a reported event.
 */
public class ReportEvent {
    public String adId;
    public int adType;
    public int sourceType;
    public String requestId;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
