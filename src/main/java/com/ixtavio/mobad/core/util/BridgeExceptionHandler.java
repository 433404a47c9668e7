/*
 * Singleton that forwards bridge exception logging and handling to BridgeHelper and hands out
 * BridgeHelper's own CoreHolder.
 */
package com.ixtavio.mobad.core.util;

import com.ixtavio.mobad.ads.CoreHolder;
import com.ixtavio.mobad.core.helper.BridgeHelper;
import com.ixtavio.process.bridge.provider.BridgeException;

/**
 * Logs and handles the show screen's bridge exceptions, with the CoreHolder that service calls use.
 */
public class BridgeExceptionHandler {
    private static final BridgeExceptionHandler INSTANCE = new BridgeExceptionHandler();

    public static BridgeExceptionHandler getInstance() {
        return INSTANCE;
    }

    /**
     * This is the holder CoreManager.isActive reads, so marking it unavailable through
     * handleException affects every later isActive check.
     */
    public CoreHolder getHandlerContext() {
        return BridgeHelper.getInstance().getCoreHolder();
    }

    public static void logException(String tag, String msg, BridgeException e) {
        BridgeHelper.logException(tag, msg, e);
    }

    public static void handleException(BridgeException e, CoreHolder holder) {
        BridgeHelper.handleException(e, holder);
    }
}
