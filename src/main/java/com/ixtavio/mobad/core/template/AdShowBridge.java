/*
 * Contract for opening the five web pages of a template ad. Every method can fail in two ways:
 * with BridgeDispatchException, which BridgeHelper.handleException treats as the service being
 * unavailable, or with BridgeExecuteException.
 */
package com.ixtavio.mobad.core.template;

import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

/**
 * The five web pages a template ad opens: the ad page, the page with video, permissions, privacy
 * and the app description.
 */
public interface AdShowBridge {
    /**
     * Only the ad page and the video page receive a Bundle of extras; the other three pages take
     * just the context and the ad data.
     */
    void showWeb(Context context, AdDataContext adDataContext, Bundle bundle) throws BridgeExecuteException, BridgeDispatchException;

    void showVideoWeb(Context context, AdDataContext adDataContext, Bundle bundle) throws BridgeExecuteException, BridgeDispatchException;

    void showPermission(Context context, AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException;

    void showPrivacy(Context context, AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException;

    void showAppDesc(Context context, AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException;
}
