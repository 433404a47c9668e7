package com.ixtavio.mobad.ad.params;

/**
 * 一个广告对象的基本参数：广告位与条数
 */
public class AdBaseParams {
    public final String slotId;
    public final int adCount;

    public AdBaseParams(String slotId, int adCount) {
        this.slotId = slotId;
        this.adCount = adCount;
    }
}
