package com.ixtavio.mobad.core.helper;

import com.ixtavio.mobad.ads.AdsModel;

/**
 * 广告服务的状态：是否可用，以及服务要求更新时重新初始化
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
