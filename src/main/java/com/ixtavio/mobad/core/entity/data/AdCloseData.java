package com.ixtavio.mobad.core.entity.data;

/**
 * 上报给广告服务的关闭事件
 */
public class AdCloseData {
}
