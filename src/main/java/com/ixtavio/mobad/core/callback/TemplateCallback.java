package com.ixtavio.mobad.core.callback;

/**
 * 广告服务回报模板渲染的事件
 */
public interface TemplateCallback {
}
