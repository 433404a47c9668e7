package com.ixtavio.mobad.core.entity.data;

import java.util.UUID;

/**
 * 一次广告请求：广告位、广告 key、类型、条数与超时（毫秒，0 表示默认）
 */
public class CoreAdRequest {
    public final String requestId = UUID.randomUUID().toString();
    public String posId;
    public String adId;
    public int adType;
    public int adCount;
    public long timeout;

    public CoreAdRequest(String posId, String adId, int adType, int adCount, long timeout) {
        this.posId = posId;
        this.adId = adId;
        this.adType = adType;
        this.adCount = adCount;
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }
}
