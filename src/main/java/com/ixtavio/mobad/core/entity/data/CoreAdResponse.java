package com.ixtavio.mobad.core.entity.data;

/**
 * 广告服务对一次请求的应答；status 0 为有效，expireTime 之后不可再展示
 */
public class CoreAdResponse {
    public String requestId;
    public int status;
    public String posId;
    public int adCount;
    public long expireTime;
    public int source;
    public int price;
    public int ecpm;
    public int ecpmLevel;

    @Override
    public String toString() {
        return "CoreAdResponse{" + requestId + ", pos=" + posId + ", count=" + adCount + ", expire=" + expireTime + "}";
    }
}
