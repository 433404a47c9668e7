/*
 * Bridge client for an ad's web pages: the ad web view, web with video, privacy, permission and
 * app description. Each method packs three arguments in the parameter order of the matching
 * WebExportActivity method. It then passes them to the inherited call with that method's
 * @BridgeMethod id, and getTargetClass names WebExportActivity as the target. WebExportDispatcher
 * calls these methods and catches the two declared bridge exceptions.
 */
package com.ixtavio.mobad.core.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.ipc.AdActionListener;
import com.ixtavio.mobad.core.ipc.VideoSource;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.process.bridge.client.BaseActivityClient;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public final class WebExportActivityClient extends BaseActivityClient {
    public WebExportActivityClient(Context context, Bundle bundle) {
        super(context, bundle);
        // Set after super(), replacing the inherited defaultActions with a single web action
        // string.
        defaultActions = new String[] {"com.ixtavio.ads.mob.core.web"};
    }

    @Override
    protected String getTargetClass() {
        // Must equal WebExportActivity's full class name, because the ids 1 to 5 below only mean
        // something against that class's @BridgeMethod tags.
        return "com.ixtavio.mobad.core.act.WebExportActivity";
    }

    public final void showAdWeb(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener)
        throws BridgeExecuteException, BridgeDispatchException {
        Object[] args = {adDataContext, showConfig, adActionListener};
        call(activity, getTargetClass(), 1, args);
    }

    public final void showWebWithVideo(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, VideoSource videoSource)
        throws BridgeExecuteException, BridgeDispatchException {
        // The third slot holds the VideoSource, matching id 2's parameter list. Changing this
        // order without changing WebExportActivity would hand that method the wrong types.
        Object[] args = {adDataContext, showConfig, videoSource};
        call(activity, getTargetClass(), 2, args);
    }

    public final void showPrivacy(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener)
        throws BridgeExecuteException, BridgeDispatchException {
        Object[] args = {adDataContext, showConfig, adActionListener};
        call(activity, getTargetClass(), 3, args);
    }

    public final void showPermission(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener)
        throws BridgeExecuteException, BridgeDispatchException {
        Object[] args = {adDataContext, showConfig, adActionListener};
        call(activity, getTargetClass(), 4, args);
    }

    public final void showAppDesc(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener)
        throws BridgeExecuteException, BridgeDispatchException {
        Object[] args = {adDataContext, showConfig, adActionListener};
        call(activity, getTargetClass(), 5, args);
    }
}
