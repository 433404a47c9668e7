package com.ixtavio.mobad.core.util;

import android.os.Bundle;

import com.ixtavio.process.bridge.client.ServerFilter;

/**
 * 桥接客户端的公共配置：附加参数与服务过滤（默认不过滤）
 */
public class BridgeConfig {
    private static final BridgeConfig INSTANCE = new BridgeConfig();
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
