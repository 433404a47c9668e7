/*
 * Immutable pair of request id and session id that names one template render.
 */
package com.ixtavio.mobad.core.entity.data;

/**
 * Names one template render: the request id and the session id.
 */
public class RenderData {
    public final String requestId;
    public final String sessionId;

    public RenderData(String requestId, String sessionId) {
        this.requestId = requestId;
        this.sessionId = sessionId;
    }
}
