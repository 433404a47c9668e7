/*
 * Groups the per-ad answers to a multi-ad request under one requestId. Both fields are public and
 * may be null.
 */
package com.ixtavio.mobad.core.entity;

import com.ixtavio.mobad.core.entity.data.CoreAdResponse;

import java.util.List;

/**
 * The answer to one request for several ads: one CoreAdResponse per ad.
 */
public class MultiAdResponse {
    public String requestId;
    /**
     * AdsDataChecker rejects the whole response when this list is null or empty, or when any item
     * is invalid.
     */
    public List<CoreAdResponse> responses;

    @Override
    public String toString() {
        return "MultiAdResponse{" + requestId + ", " + responses + "}";
    }
}
