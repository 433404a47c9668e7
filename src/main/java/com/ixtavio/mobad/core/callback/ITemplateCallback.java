package com.ixtavio.mobad.core.callback;

/**
 * 模板视图交给广告服务的 TemplateCallback
 */
public interface ITemplateCallback extends TemplateCallback {

    abstract class Stub implements ITemplateCallback {
    }
}
