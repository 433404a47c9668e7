package com.ixtavio.mobad.core.entity.data;

/**
 * 通知广告服务释放某个广告 key 的数据
 */
public class AdDestroyData {
    public final String adKey;

    public AdDestroyData(String adKey) {
        this.adKey = adKey;
    }
}
