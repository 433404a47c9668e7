package com.ixtavio.mobad.core.entity.data;

/**
 * 指明一次模板渲染：请求 id 与会话 id
 */
public class RenderData {
    public final String requestId;
    public final String sessionId;

    public RenderData(String requestId, String sessionId) {
        this.requestId = requestId;
        this.sessionId = sessionId;
    }
}
