package com.ixtavio.mobad.ad.privacy;

/**
 * A request for a compliance check.
 */
public class ComplianceInfo {
}
