/*
 * Process-wide session id: a random UUID made once, when the instance is created, and returned
 * unchanged on every call.
 */
package com.ixtavio.mobad.core.util;

import java.util.UUID;

/**
 * The session id between this process and the ads service.
 */
public class CoreSession {
    private static final CoreSession INSTANCE = new CoreSession();
    private final String sessionId = UUID.randomUUID().toString();

    public static CoreSession getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }
}
