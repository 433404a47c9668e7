/*
 * Bridge client that forwards ad show requests from a caller's Activity to the class named by
 * getTargetClass. Each public method packs its four arguments into an array in a fixed order and
 * hands them to the inherited call with a method number: 1 for showAd and 2 for showInterstitial.
 * The receiving side must read the arguments in that same order.
 */
package com.ixtavio.mobad.core.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.ipc.AdActionListener;
import com.ixtavio.mobad.core.bridge.AdShowListener;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.process.bridge.client.BaseActivityClient;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public final class AdShowActivityClient extends BaseActivityClient {

    public AdShowActivityClient(Context context, Bundle bundle) {
        super(context, bundle);
        // Assigned after super(), so it replaces whatever the inherited constructor left in
        // defaultActions with this single action string.
        defaultActions = new String[] { "com.ixtavio.ads.mob.core.show" };
    }

    @Override
    protected String getTargetClass() {
        return "com.ixtavio.mobad.core.act.AdShowActivity";
    }

    public final void showAd(Activity activity, AdDataContext adDataContext, ShowConfig showConfig,
        AdShowListener callback, AdActionListener adActionListener)
        throws BridgeExecuteException, BridgeDispatchException {
        // The order is adDataContext, showConfig, callback, adActionListener, and showInterstitial
        // uses the same order under number 2.
        Object[] args = {adDataContext, showConfig, callback, adActionListener};
        call(activity, getTargetClass(), 1, args);
    }

    public final void showInterstitial(Activity activity, AdDataContext adDataContext,
                                ShowConfig showConfig, AdShowListener callback, AdActionListener adActionListener)
            throws BridgeExecuteException, BridgeDispatchException {
        Object[] args = {adDataContext, showConfig, callback, adActionListener};
        call(activity, getTargetClass(), 2, args);
    }
}
