package com.ixtavio.mobad.core.template;

import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

/**
 * 模板广告打开的五种网页：广告网页、带视频的网页、权限、隐私、应用介绍
 */
public interface AdShowBridge {
    void showWeb(Context context, AdDataContext adDataContext, Bundle bundle) throws BridgeExecuteException, BridgeDispatchException;

    void showVideoWeb(Context context, AdDataContext adDataContext, Bundle bundle) throws BridgeExecuteException, BridgeDispatchException;

    void showPermission(Context context, AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException;

    void showPrivacy(Context context, AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException;

    void showAppDesc(Context context, AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException;
}
