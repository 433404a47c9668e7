package com.ixtavio.mobad.core.entity.data;

/**
 * 上报给广告服务的反馈事件
 */
public class AdFeedBackData {
}
