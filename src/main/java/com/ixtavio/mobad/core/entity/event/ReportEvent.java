package com.ixtavio.mobad.core.entity.event;

/**
 * 上报事件的广告、类型、来源与请求
 */
public class ReportEvent {
    public String adId;
    public int adType;
    public int sourceType;
    public String requestId;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
