/*
 * Builds a CoreAdRequest from its arguments, taking the timeout from adParams and using 0 when
 * adParams is null.
 */
package com.ixtavio.mobad.core.util;

import com.ixtavio.mobad.AdParams;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;

/**
 * Builds a request from the ad position, ad key, type, count and ad parameters.
 */
public class RequestFactory {
    public static CoreAdRequest create(String slotId, String adId, int adType, int adCount, AdParams adParams) {
        return new CoreAdRequest(slotId, adId, adType, adCount, adParams == null ? 0 : adParams.timeout);
    }
}
