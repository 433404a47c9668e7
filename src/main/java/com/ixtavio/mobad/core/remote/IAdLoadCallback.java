package com.ixtavio.mobad.core.remote;

import com.ixtavio.mobad.core.callback.AdLoadListener;

/**
 * 单条加载回调，经 AdServer 的 loadAdWithListener 交给广告服务
 */
public interface IAdLoadCallback extends AdLoadListener {

    abstract class Stub implements IAdLoadCallback {
    }
}
