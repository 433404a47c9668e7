/*
 * Singleton front for service state. isActive reads the availability flag on BridgeHelper's shared
 * CoreHolder, and update sets that flag back to true before asking AdsModel for the core version
 * code.
 */
package com.ixtavio.mobad.core.helper;

import com.ixtavio.mobad.ads.AdsModel;

/**
 * The ads service's state: whether it is usable, and init again when the service asks for an
 * update.
 */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public boolean isActive(String adKey) {
        return BridgeHelper.getInstance().getCoreHolder().isAvailable();
    }

    public void update() {
        BridgeHelper.getInstance().getCoreHolder().setAvailable(true);
        AdsModel.getInstance().getCoreVerCode();
    }
}
