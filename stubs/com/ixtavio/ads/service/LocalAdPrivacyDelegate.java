// Stand-in for the ads app's compliance checks (an ad service, not rebuilt here): a request passes
// when there is one.
package com.ixtavio.ads.service;

import com.ixtavio.mobad.ad.privacy.ComplianceInfo;
import com.ixtavio.mobad.core.ipc.AdActionListener;
import com.ixtavio.mobad.core.svc.AdPrivacyDelegate;

public class LocalAdPrivacyDelegate implements AdPrivacyDelegate {

    @Override
    public boolean checkCompliance(ComplianceInfo complianceInfo, AdActionListener adActionListener) {
        return complianceInfo != null;
    }

    @Override
    public boolean checkComplianceWithPolicy(ComplianceInfo complianceInfo, AdActionListener adActionListener) {
        return complianceInfo != null;
    }

    @Override
    public boolean checkComplianceWithConfig(ComplianceInfo complianceInfo, AdActionListener adActionListener) {
        return complianceInfo != null;
    }
}
