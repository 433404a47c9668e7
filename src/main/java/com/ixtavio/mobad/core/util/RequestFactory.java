package com.ixtavio.mobad.core.util;

import com.ixtavio.mobad.AdParams;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;

/**
 * 由广告位、广告 key、类型、条数与广告参数生成请求
 */
public class RequestFactory {
    public static CoreAdRequest create(String slotId, String adId, int adType, int adCount, AdParams adParams) {
        return new CoreAdRequest(slotId, adId, adType, adCount, adParams == null ? 0 : adParams.timeout);
    }
}
