/*
 * A mutable answer to one ad request, filled field by field. AdsDataChecker accepts it only when
 * status is 0, adCount is above 0 and requestId is non-empty.
 */
package com.ixtavio.mobad.core.entity.data;

/**
 * The ads service's answer to one request. Status 0 is valid, and it may not be shown after
 * expireTime.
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
        // Prints only requestId, posId, adCount and expireTime; status, source, price, ecpm and
        // ecpmLevel are left out.
        return "CoreAdResponse{" + requestId + ", pos=" + posId + ", count=" + adCount + ", expire=" + expireTime + "}";
    }
}
