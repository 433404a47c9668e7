package com.ixtavio.mobad.core.entity.data;

/**
 * 上报给广告服务的点击事件
 */
public class AdClickData {
}
