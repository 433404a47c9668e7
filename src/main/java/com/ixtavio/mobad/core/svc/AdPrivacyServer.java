/*
 * Exposes the three compliance checks over the process bridge. A Factory hands the bridge one
 * shared AdPrivacyServer, and its @BridgeMethod ids 1 to 3 route each call to the
 * AdPrivacyDelegate installed through setDelegate. Until a delegate is set, every check answers
 * false instead of failing. The singleton and its delegate are the only state.
 */
package com.ixtavio.mobad.core.svc;

import android.content.Context;

import com.ixtavio.mobad.ad.privacy.ComplianceInfo;
import com.ixtavio.mobad.core.ipc.AdActionListener;
import com.ixtavio.process.bridge.annotation.BridgeMethod;
import com.ixtavio.process.bridge.annotation.IBridgeTargetIdentify;
import com.ixtavio.process.bridge.provider.IBridgeHandler;

public class AdPrivacyServer implements AdPrivacyDelegate, IBridgeHandler {

    /**
     * Ignores the target identity and returns the same singleton for every request, so all bridge
     * calls share one delegate.
     */
    public static IBridgeHandler.Factory FACTORY = new IBridgeHandler.Factory() {
        @Override
        public IBridgeHandler getInstance(Context context, IBridgeTargetIdentify targetIdentify) {
            return AdPrivacyServer.getInstance(context);
        }
    };
    private AdPrivacyDelegate delegate;

    /**
     * The ads service sets the delegate that does the work.
     */
    public void setDelegate(AdPrivacyDelegate delegate) {
        this.delegate = delegate;
    }
    /**
     * Volatile so the double-checked lock in getInstance sees a fully built instance; it is
     * created once and never reassigned.
     */
    private static volatile AdPrivacyServer instance;

    private AdPrivacyServer(Context context) {

    }

    public static AdPrivacyServer getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPrivacyServer.class) {
                if (instance == null) {
                    instance = new AdPrivacyServer(context);
                }
            }
        }
        return instance;
    }

    @BridgeMethod(methodId = 1)
    @Override
    public boolean checkCompliance(ComplianceInfo complianceInfo, AdActionListener adActionListener) {
        // The field is read once so the null test and the call use the same delegate even if
        // setDelegate runs meanwhile; with no delegate the check reports false.
        AdPrivacyDelegate delegate = this.delegate;
        if (delegate == null) {
            return false;
        }
        return delegate.checkCompliance(complianceInfo, adActionListener);
    }

    @BridgeMethod(methodId = 2)
    @Override
    public boolean checkComplianceWithPolicy(ComplianceInfo complianceInfo, AdActionListener adActionListener) {
        AdPrivacyDelegate delegate = this.delegate;
        if (delegate == null) {
            return false;
        }
        return delegate.checkComplianceWithPolicy(complianceInfo, adActionListener);
    }

    @BridgeMethod(methodId = 3)
    @Override
    public boolean checkComplianceWithConfig(ComplianceInfo complianceInfo, AdActionListener adActionListener) {
        AdPrivacyDelegate delegate = this.delegate;
        if (delegate == null) {
            return false;
        }
        return delegate.checkComplianceWithConfig(complianceInfo, adActionListener);
    }
}
