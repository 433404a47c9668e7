package com.ixtavio.mobad.ad.privacy;

/**
 * 合规检查的请求
 */
public class ComplianceInfo {
}
