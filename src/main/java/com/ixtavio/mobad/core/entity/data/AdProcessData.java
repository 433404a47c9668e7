package com.ixtavio.mobad.core.entity.data;

/**
 * 上报给广告服务的播放进度事件
 */
public class AdProcessData {
}
