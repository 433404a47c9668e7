/*
 * Immutable size, display id and session id for one template render. All are fixed when the object
 * is constructed.
 */
package com.ixtavio.mobad.core.entity;

/**
 * The size, display and session of a template render.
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
