/*
 * Extends BaseAdListener for video ads by sending reward and video process events to abstract
 * hooks on the UI thread through runWithAdState. Start, error and complete are dropped unless the
 * AdState is STATE_SHOWING when they arrive. Reward and close are dropped only once the state is
 * destroyed. Close is reported at most once per listener instance, using the closeReported flag.
 */
package com.ixtavio.mobad.ad.listener;

import android.os.RemoteException;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.base.AbstractAd;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnRewardExt;
import com.ixtavio.mobad.core.entity.ext.OnVideoPlayExt;
import com.ixtavio.mobad.model.AdState;

/**
 * 视频广告业务回调控制类, 在BaseAdListener的基础上, 处理视频回调
 */
public abstract class VideoPlayListener extends BaseAdListener {
    /**
     * Set by the first onProcessClose. Later closes only log and return.
     */
    private volatile boolean closeReported = false;

    public VideoPlayListener(AdState state, String tag) {
        super(state, tag);
    }

    protected abstract void onVideoStart();

    protected abstract void onVideoComplete();

    protected abstract void onProcessErrorMessage(String message);

    protected abstract void onProcessCloseAt(final long currentPos);

    protected abstract void onRewardGranted();

    @Override
    public void onReward(OnRewardExt extInfo) throws RemoteException {
        LogTool.info(tag, "onReward");
        // Reward is not gated on STATE_SHOWING, only on the destroyed check inside runWithAdState.
        runWithAdState(adState, new Runnable() {
            @Override
            public void run() {
                onRewardGranted();
            }
        });
    }

    @Override
    public void onProcessStart(OnVideoPlayExt extInfo) throws RemoteException {
        LogTool.info(tag, "onProcessStart");
        if (adState.getState() != AbstractAd.STATE_SHOWING) {
            LogTool.info(tag, "onProcessStart but not Showing");
            return;
        }
        runWithAdState(adState, new Runnable() {
            @Override
            public void run() {
                onVideoStart();
            }
        });
    }

    @Override
    public void onProcessError(OnVideoPlayExt extInfo, ResultData result) throws RemoteException {
        // A null result becomes "Unknown error. " before the state check.
        String message = result != null ? result.msg : "Unknown error. ";
        LogTool.info(tag, "onProcessError");
        if (adState.getState() != AbstractAd.STATE_SHOWING) {
            LogTool.info(tag, "onProcessError but not Showing");
            return;
        }
        runWithAdState(adState, new Runnable() {
            @Override
            public void run() {
                onProcessErrorMessage(message);
            }
        });
    }

    @Override
    public void onProcessComplete(final OnVideoPlayExt extInfo) throws RemoteException {
        LogTool.info(tag, "onProcessComplete");
        if (adState.getState() != AbstractAd.STATE_SHOWING) {
            LogTool.info(tag, "onProcessComplete but not Showing");
            return;
        }
        runWithAdState(adState, new Runnable() {
            @Override
            public void run() {
                onVideoComplete();
            }
        });
    }

    @Override
    public void onProcessClose(final OnVideoPlayExt extInfo) throws RemoteException {
        LogTool.debug(tag, "onProcessClose: currentPos=", extInfo.getCurrentPosition());
        if (closeReported) {
            LogTool.verbose(tag);
            return;
        }
        // The flag is set before runWithAdState checks for destroy. A close that arrives after
        // destroy still uses up the single report, so later closes are dropped as well.
        closeReported = true;
        runWithAdState(adState, new Runnable() {
            @Override
            public void run() {
                // The position is read when the runnable runs on the UI thread, not when the close
                // event arrives.
                onProcessCloseAt(extInfo.getCurrentPosition());
            }
        });
    }

}
