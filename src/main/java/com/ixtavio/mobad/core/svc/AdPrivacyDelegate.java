/*
 * Declares three compliance checks, each taking a ComplianceInfo and an AdActionListener and
 * returning a boolean; AdPrivacyServer forwards its bridge calls to an implementation.
 */
package com.ixtavio.mobad.core.svc;

import com.ixtavio.mobad.ad.privacy.ComplianceInfo;
import com.ixtavio.mobad.core.ipc.AdActionListener;

public interface AdPrivacyDelegate {
    boolean checkCompliance(ComplianceInfo complianceInfo, AdActionListener adActionListener);

    boolean checkComplianceWithPolicy(ComplianceInfo complianceInfo, AdActionListener adActionListener);

    boolean checkComplianceWithConfig(ComplianceInfo complianceInfo, AdActionListener adActionListener);
}
