/*
 * Turns AdListener2 events into calls on abstract hooks. Each hook runs on the UI thread through
 * runWithAdState, which drops work once the AdState is destroyed. Show, show-failure and click
 * events are also dropped unless the state is STATE_SHOWING when they arrive. Close is forwarded
 * in any state that is not destroyed. Reward and video process events only log here;
 * VideoPlayListener overrides them. The destroyed check happens when the work is queued, not when
 * it runs.
 */
package com.ixtavio.mobad.ad.listener;

import android.os.RemoteException;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.base.AbstractAd;
import com.ixtavio.mobad.common.thread.MainThreadTool;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnClickExt;
import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnRewardExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;
import com.ixtavio.mobad.core.entity.ext.OnVideoPlayExt;
import com.ixtavio.mobad.core.ipc.AdEventListener.AdListener2;
import com.ixtavio.mobad.core.ipc.ShowCallback;
import com.ixtavio.mobad.model.AdState;

/**
 * 通用广告业务回调基类, 处理广告状态相关的监听反馈行为
 */
public abstract class BaseAdListener extends AdListener2 {
    protected final String tag;
    protected final AdState adState;

    /**
     * Becomes true after the first forwarded click. It is read and written only inside the
     * UI-thread runnable.
     */
    private boolean clicked = false;

    public BaseAdListener(AdState state, String tag) {
        this.adState = state;
        this.tag = tag;
    }

    protected abstract void onShowSuccess(ShowCallback callback, String props);

    protected abstract void onShowFailed(int code, String message);

    protected abstract void onClickAction(boolean clickedBefore);

    protected abstract void onCloseAction();

    @Override
    public void onClick(OnClickExt extInfo) throws RemoteException {
        LogTool.info(tag, "onClick");
        if (adState.getState() != AbstractAd.STATE_SHOWING) {
            LogTool.info(tag, "onClick but not Showing");
            return;
        }
        runWithAdState(adState, new Runnable() {
            @Override
            public void run() {
                // The hook gets the value from before this click, so two clicks give false and
                // then true.
                onClickAction(clicked);
                clicked = true;
            }
        });
    }

    @Override
    public void onClose(OnCloseExt extInfo) throws RemoteException {
        LogTool.info(tag, "on close");
        // Unlike show and click, close is not gated on STATE_SHOWING.
        runWithAdState(adState, new Runnable() {
            @Override
            public void run() {
                onCloseAction();
            }
        });
    }

    @Override
    public void onReward(OnRewardExt extInfo) throws RemoteException {
        LogTool.info(tag, "onReward");
    }

    @Override
    public void onShow(final OnShowExt extInfo, final ShowCallback callback) throws RemoteException {
        LogTool.info(tag, "onShow:" + extInfo.getProps());
        if (adState.getState() != AbstractAd.STATE_SHOWING) {
            LogTool.info(tag, "onShow but not Showing");
            return;
        }
        runWithAdState(adState, new Runnable() {
            @Override
            public void run() {
                onShowSuccess(callback, extInfo.getProps());
            }
        });
    }

    @Override
    public void onShowFail(OnShowExt extInfo, ResultData result) throws RemoteException {
        // A null result maps to code -1 and "Unknown error. ". These values are worked out before
        // the state check so the failure is logged even when it is then dropped.
        int code = result != null ? result.code : -1;
        String message = result != null ? result.msg : "Unknown error. ";
        LogTool.debug(tag, "onShow fail:", code, message);
        if (adState.getState() != AbstractAd.STATE_SHOWING) {
            LogTool.info(tag, "onShowFail but not Showing");
            return;
        }
        runWithAdState(adState, new Runnable() {
            @Override
            public void run() {
                onShowFailed(code, message);
            }
        });
    }

    @Override
    public void onProcessStart(OnVideoPlayExt extInfo) throws RemoteException {
        LogTool.info(tag, "onProcessStart");
    }

    @Override
    public void onProcessError(OnVideoPlayExt extInfo, ResultData result) throws RemoteException {
        LogTool.info(tag, "onProcessError");
    }

    @Override
    public void onProcessComplete(OnVideoPlayExt extInfo) throws RemoteException {
        LogTool.info(tag, "onProcessComplete");
    }

    @Override
    public void onProcessClose(OnVideoPlayExt extInfo) throws RemoteException {
        LogTool.info(tag, "onProcessClose:" + extInfo.getCurrentPosition());
    }

    /**
     * runOnUIThreadWithAdState 公共方法
     *
     * @param state 状态机
     * @param runnable 执行体
     */
    protected void runWithAdState(AdState state, Runnable runnable) {
        // Logs and returns when the runnable or the state is null, and returns silently when the
        // state is STATE_DESTROYED. Otherwise MainThreadTool runs the runnable on the UI thread.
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
