/*
 * Forwards web show and web close events to abstract hooks on the UI thread. There is no
 * STATE_SHOWING gate, so both events are forwarded until the AdState is destroyed. The helper
 * below works the same way as the one in BaseAdListener and checks the state only when the work is
 * queued.
 */
package com.ixtavio.mobad.ad.listener;

import android.os.RemoteException;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.base.AbstractAd;
import com.ixtavio.mobad.common.thread.MainThreadTool;
import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;
import com.ixtavio.mobad.core.ipc.AdActionListener.WebListener;
import com.ixtavio.mobad.core.ipc.ShowCallback;
import com.ixtavio.mobad.model.AdState;

/**
 * 通用Web回调基类
 */
public abstract class BaseWebListener extends WebListener {
    protected final String tag;
    protected final AdState adState;
    private boolean webClosed = false;

    public BaseWebListener(AdState state, String tag) {
        this.adState = state;
        this.tag = tag;
    }

    protected abstract void onWebCloseAction();

    protected abstract void onWebShowAction(ShowCallback callback);

    @Override
    public void onWebClose(final OnCloseExt extInfo) throws RemoteException {
        LogTool.info(tag, "on web close");
        runWithAdState(adState, new Runnable() {
            @Override
            public void run() {
                onWebCloseAction();
            }
        });
    }

    @Override
    public void onWebShow(final OnShowExt ext, final ShowCallback callback) throws RemoteException {
        LogTool.info(tag, "onWebShow");
        runWithAdState(adState, new Runnable() {
            @Override
            public void run() {
                onWebShowAction(callback);
            }
        });
    }

    /**
     * runOnUIThreadWithAdState 公共方法
     *
     * @param state 状态机
     * @param runnable 执行体
     */
    protected void runWithAdState(AdState state, Runnable runnable) {
        // Null runnable or state is logged and dropped. A destroyed state drops the work silently,
        // and any other state runs it on the UI thread.
        if (runnable != null && state != null) {
            if (state.getState() == AbstractAd.STATE_DESTROYED) {
                return;
            }
            MainThreadTool.runOnUiThread(runnable);
        } else {
            LogTool.info(tag, "runOnUIThreadWithAdState but null");
        }
    }
}
