/*
 * Process-wide bridge settings: one shared Bundle of extra parameters, and a ServerFilter field
 * that stays null unless assigned.
 */
package com.ixtavio.mobad.core.util;

import android.os.Bundle;

import com.ixtavio.process.bridge.client.ServerFilter;

/**
 * What the bridge clients share: extra parameters and the service filter (none by default).
 */
public class BridgeConfig {
    private static final BridgeConfig INSTANCE = new BridgeConfig();
    /**
     * Every caller gets this same Bundle instance, so a change made through getBundle is seen by
     * all.
     */
    private final Bundle bundle = new Bundle();
    private ServerFilter serverFilter;

    public static BridgeConfig getInstance() {
        return INSTANCE;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public ServerFilter getServerFilter() {
        return serverFilter;
    }
}
