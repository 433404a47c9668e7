package com.ixtavio.mobad.core.entity.data;

/**
 * 上报给广告服务的曝光事件
 */
public class AdExposeData {
}
