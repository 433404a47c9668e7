/*
 * Process-wide holder of the single CoreHolder that bridge calls share, with static helpers.
 * logException writes a warning that includes the exception's code. handleException marks the
 * service unavailable on the holder it is given when a call could not be dispatched.
 */
package com.ixtavio.mobad.core.helper;

import com.ixtavio.cmn.an.log.Logger;
import com.ixtavio.mobad.ads.CoreHolder;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeException;

/**
 * What bridge calls share: it holds the CoreHolder, and logs and handles bridge exceptions.
 */
public class BridgeHelper {
    private static final BridgeHelper INSTANCE = new BridgeHelper();
    private final CoreHolder coreHolder = new CoreHolder();

    public static BridgeHelper getInstance() {
        return INSTANCE;
    }

    public CoreHolder getCoreHolder() {
        return coreHolder;
    }

    /**
     * A call that could not reach the service marks it unavailable.
     */
    public static void handleException(BridgeException e, CoreHolder holder) {
        // Only dispatch failures change availability; any other BridgeException kind, or a null
        // holder, leaves the flag as it is.
        if (e instanceof BridgeDispatchException && holder != null) {
            holder.setAvailable(false);
        }
    }

    public static void logException(String tag, String msg, BridgeException e) {
        Logger.warn(tag, msg, "code:" + e.getCode(), e);
    }
}
