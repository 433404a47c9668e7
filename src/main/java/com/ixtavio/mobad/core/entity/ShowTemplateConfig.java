package com.ixtavio.mobad.core.entity;

/**
 * 模板渲染的尺寸、显示屏与会话
 */
public class ShowTemplateConfig {
    public final int width;
    public final int height;
    public final int displayId;
    public final String sessionId;

    public ShowTemplateConfig(int width, int height, int displayId, String sessionId) {
        this.width = width;
        this.height = height;
        this.displayId = displayId;
        this.sessionId = sessionId;
    }
}
