package com.ixtavio.mobad.core.util;

import java.util.UUID;

/**
 * 本进程与广告服务的会话 id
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
