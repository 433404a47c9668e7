/*
 * A mutable record of one render event. The error code is kept as a String, not an int, and fields
 * not set stay null.
 */
package com.ixtavio.mobad.core.entity.data;

/**
 * A render event reported to the ads service: the ad position, the ad, the event type and the
 * error.
 */
public class AdRenderData {
    public String slotId;
    public String adId;
    public String eventType;
    public String errorCode;
    public String errorMessage;

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
