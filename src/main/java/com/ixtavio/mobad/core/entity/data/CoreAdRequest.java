/*
 * Describes one ad request. requestId is a fresh random UUID made when the object is constructed,
 * so two requests with the same fields still have different ids.
 */
package com.ixtavio.mobad.core.entity.data;

import java.util.UUID;

/**
 * One ad request: ad position, ad key, type, count and timeout (milliseconds, 0 for the default).
 */
public class CoreAdRequest {
    /**
     * Final and not a constructor parameter, so a caller cannot supply or change it.
     */
    public final String requestId = UUID.randomUUID().toString();
    public String posId;
    public String adId;
    public int adType;
    public int adCount;
    public long timeout;

    public CoreAdRequest(String posId, String adId, int adType, int adCount, long timeout) {
        this.posId = posId;
        this.adId = adId;
        this.adType = adType;
        this.adCount = adCount;
        this.timeout = timeout;
    }

    /**
     * Returns the raw value; this class does not replace 0 with any default.
     */
    public long getTimeout() {
        return timeout;
    }
}
