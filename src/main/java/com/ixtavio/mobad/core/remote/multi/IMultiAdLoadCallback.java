package com.ixtavio.mobad.core.remote.multi;

import com.ixtavio.mobad.core.callback.AdRequestListener;

/**
 * 多条加载回调，经 AdServer 的 loadAd 交给广告服务
 */
public interface IMultiAdLoadCallback extends AdRequestListener {
}
