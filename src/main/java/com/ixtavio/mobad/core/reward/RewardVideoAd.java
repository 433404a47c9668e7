/*
 * Rewarded video ad that loads through AdsLoader and shows through AdShowDispatcher. doLoad sends
 * a request and keeps the returned CoreAdResponse. doShow checks that response, the network and
 * the expiry time, and then showAd starts a 10 second TimeoutTimer and dispatches the show. Error
 * 10700 is reported and notified when the timer fires, when the connection drops while showing, or
 * when the dispatcher reports an error. Success, failure, handleShowError and destroy cancel the
 * timer. destroy releases the dispatcher, the timer and the loader, and unregisters from
 * ConnectionMonitor.
 */
package com.ixtavio.mobad.core.reward;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.tool.net.NetUtils;
import com.ixtavio.cmn.an.tool.screen.ScreenUtils;
import com.ixtavio.mobad.AdParams;
import com.ixtavio.mobad.ad.ErrorCode;
import com.ixtavio.mobad.ad.loader.AdLoader;
import com.ixtavio.mobad.ad.params.AdBaseParams;
import com.ixtavio.mobad.ads.AdsLoader;
import com.ixtavio.mobad.ad.listener.BaseWebListener;
import com.ixtavio.mobad.ad.listener.VideoPlayListener;
import com.ixtavio.mobad.base.AbstractAd;
import com.ixtavio.mobad.common.thread.ThreadUtils;
import com.ixtavio.mobad.common.task.TimeoutTimer;
import com.ixtavio.mobad.core.act.AdShowDispatcher;
import com.ixtavio.mobad.core.ipc.ShowCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.entity.data.AdRenderData;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.event.ReportEvent;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.core.entity.ext.OnRenderExt;
import com.ixtavio.mobad.core.error.ErrorListener;
import com.ixtavio.mobad.core.report.ReportManager;
import com.ixtavio.mobad.core.svc.connection.ConnectionMonitor;
import com.ixtavio.mobad.core.util.ContextUtils;
import com.ixtavio.mobad.core.util.CoreSession;
import com.ixtavio.mobad.core.util.RequestFactory;
import com.ixtavio.mobad.model.utils.AdHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class RewardVideoAd extends AbstractAd {

    private static final String TAG = "mcc_AdsRewardVideoAd";

    /**
     * A disconnect only counts as a show error while the ad is showing. In any other state it is
     * just logged.
     */
    private ConnectionMonitor.DisconnectListener disconnectListener = new ConnectionMonitor.DisconnectListener() {
        @Override
        public void onDisconnect() {
            LogTool.debug(TAG, "show error disconnect");
            // handleShowError cancels the timer before posting the error, so a disconnect while
            // showing does not also end in a timeout report.
            if (getState() == STATE_SHOWING) {
                handleShowError();
            }
        }
    };
    private final String adId;
    private Activity activity;
    private AdLoader adLoader;
    private AdsLoader requestClient;
    private AdParams adParams;
    private TimeoutTimer timeoutTimer;

    /**
     * Set only in the load success callback, and read by doShow, reportError and the eCPM getters.
     * A failed load leaves it as it was.
     */
    private CoreAdResponse response;
    private String slotId;
    /**
     * Goes into AdDataContext and into every report.
     */
    private int sourceType;
    private int price;
    private AdShowDispatcher showDispatcher;
    private Context context;

    public RewardVideoAd(Activity activity, AdBaseParams baseParams, String adId,
                         AdLoader adLoader, AdParams adParams) {
        super(baseParams);
        this.activity = activity;
        this.adId = adId;
        this.adLoader = adLoader;
        this.adParams = adParams;
        // Must follow the assignments of activity and adParams. obtainContext builds the context
        // from both and caches it for initShowDispatcher and for the network check in doShow.
        context = obtainContext();
        initShowDispatcher();

        // Fires when the show does not finish in time, unless the ad was destroyed
        timeoutTimer = new TimeoutTimer(ThreadUtils.getExecutor(), new Runnable() {
            @Override
            public void run() {
                if (getState() == STATE_DESTROYED) {
                    return;
                }
                // Uses the same code, 10700, as handleShowError, so a timeout, a disconnect while
                // showing and a dispatcher error are all reported the same way.
                String msg = ErrorCode.getMessage(10700);
                reportError(10700, msg);
                notifyError(10700, msg);
            }
        });
        // requestClient is only created when both the activity and its application context exist;
        // otherwise it stays null for the life of this ad.
        if(null == activity) {
            LogTool.warn(TAG, "AdsRewardVideoAd() fail: activity is null");
        } else {
            Context appCtx = activity.getApplicationContext();
            if(null == appCtx) {
                LogTool.warn(TAG, "AdsRewardVideoAd() fail: getApplicationContext() is null");
            } else {
                requestClient = new AdsLoader(appCtx, adId);
            }
        }
        // Registered for the life of the object; destroy is the only place shown that removes it.
        ConnectionMonitor.getInstance().register(disconnectListener);

    }

    private void showAd(final CoreAdResponse response, Activity activity) {
        if (getState() == STATE_DESTROYED) {
            LogTool.info(TAG, "error show but destroy state");
            return;
        }
        if (response == null || activity == null) {
            LogTool.info(TAG, "error null params");
            return;
        }
        if (getState() == STATE_DESTROYED) {
            LogTool.info(TAG, "error show but destroy state async");
            return;
        }
        // Started before dispatching, so the 10000 ms window covers the whole bridge call. If
        // nothing cancels it by then, the timer reports 10700.
        timeoutTimer.start(10000L);
        AdDataContext adDataContext = new AdDataContext(adId, response.requestId, CoreSession.getInstance().getSessionId());
        adDataContext.setSourceType(sourceType);
        ShowConfig showConfig = new ShowConfig();
        // Orientation is read from the activity at show time, not at load time.
        showConfig.setScreenOrientation(ScreenUtils.getOrientation(activity));
        showConfig.setAdType(getAdType());
        showDispatcher.showAd(activity, adDataContext, showConfig, new VideoPlayListener(this, TAG) {
            @Override
            public void onPrepared() throws RemoteException {

            }

            @Override
            public void onRewardGranted() {
                // The reward carries an array with one null element rather than any reward data.
                notifyReward(new Object[]{null});
            }

            @Override
            public void onShowFailed(int code, String msg) {
                timeoutTimer.cancel();
                notifyError(code, msg);
            }

            @Override
            public void onProcessErrorMessage(String msg) {
                notifyErrorMessage(msg);
            }

            @Override
            public void onProcessCloseAt(long time) {
                notifyCloseAt(time);
            }

            @Override
            public void onShowSuccess(ShowCallback callback, String msg) {
                timeoutTimer.cancel();
                notifyShowSuccess();
            }

            @Override
            public void onCloseAction() {
                finishAd();
            }

            @Override
            public void onVideoStart() {
                notifyVideoStart();
            }

            @Override
            public void onVideoComplete() {
                notifyVideoComplete();
            }

            @Override
            public void onClickAction(boolean clickedBefore) {
                notifyClick();
            }

            @Override
            public void onRender(OnRenderExt renderExt, ResultData result) throws RemoteException {

            }

            @Override
            public void onInteract(Map interactParams) throws RemoteException {

            }
        }, new BaseWebListener(this, TAG) {
            @Override
            public void onWebCloseAction() {
                notifyWebClose();
                finishAd();
            }

            @Override
            public void onInteract(Map map) throws RemoteException {

            }

            @Override
            public void onWebShowAction(ShowCallback callback) {
                notifyWebShow();
            }
        });
    }

    private void reportError(int errorCode, String msg) {
        // The request id is an empty string when no response has loaded, as when doShow fails with
        // 10006.
        ReportEvent event = new ReportEvent();
        event.setAdId(adId);
        event.setAdType(getAdType());
        event.setSourceType(sourceType);
        event.setRequestId(response == null ? "" : response.requestId);

        AdRenderData data = new AdRenderData();
        data.setSlotId(slotId);
        data.setAdId(adId);
        // Every report from this class uses this fixed event type with the error code as a string.
        // slotId is whatever the last doLoad set, or null before any load.
        data.setEventType("4");
        data.setErrorCode(String.valueOf(errorCode));
        data.setErrorMessage(msg);
        ReportManager.getInstance().getReporter().report(adParams, event, data);
    }

    private void handleShowError() {
        // Cancelled at once on the calling thread, while the report runs later in the posted task.
        timeoutTimer.cancel();
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task because destroy may run between posting and
                // running.
                if (getState() == STATE_DESTROYED) {
                    return;
                }
                String msg = ErrorCode.getMessage(10700);
                reportError(10700, msg);
                notifyError(10700, msg);
            }
        });
    }

    private void finishAd() {
        notifyClose();
    }

    private Context obtainContext() {
        // Computed once, and later calls reuse the cached context even after destroy clears
        // activity.
        if (context != null) {
            return context;
        }
        context = ContextUtils.getContext(activity, adParams);
        return context;
    }

    private void initShowDispatcher() {
        showDispatcher = new AdShowDispatcher(obtainContext());
        showDispatcher.setErrorListener(new ErrorListener() {
            @Override
            public void onError(Throwable throwable) {
                LogTool.info(TAG, "uncaughtException()", throwable);
                handleShowError();
            }
        });
    }

    private void releaseShowDispatcher() {
        if (showDispatcher != null) {
            showDispatcher.release();
        }
    }

    private int getAdType() {
        // The same value goes into the load request, ShowConfig and every report.
        return 5;
    }

    @Override
    public void destroy() {
        // Releasing and cancelling happen only on the first call, before the ad is destroyed.
        // Unregistering happens on every call.
        if (getState() != STATE_DESTROYED) {
            super.destroy();
            releaseShowDispatcher();
            timeoutTimer.cancel();
            if (requestClient != null) {
                requestClient.destroy();
            }
            activity = null;
        }
        ConnectionMonitor.getInstance().unregister(disconnectListener);
    }

    @Override
    protected boolean doLoadWithParams(String params) {
        // Returns false without touching any state.
        return false;
    }

    @Override
    protected boolean doLoad(String slotId, int adCount) {
        LogTool.info(TAG, "doLoad");
        // Without an activity there is no requestClient, so nothing is loaded.
        if (requestClient == null) {
            return false;
        }
        // price is cleared before the request and cleared again by onFail, so a failed load leaves
        // it at 0. The sourceType reset also discards a value set before this call.
        price = 0;
        sourceType = 0;
        adLoader.onStartLoad();
        this.slotId = slotId;
        CoreAdRequest request = RequestFactory.create(slotId, adId, getAdType(), adCount, adParams);
        requestClient.loadData2(request, new AdsLoader.AdListener2() {
            @Override
            public void onSuccess(CoreAdResponse coreAdResponse, AdHelper.AdHelperData adHelperData, OnLoadExt onLoadExt) {
                LogTool.debug(TAG, "load ad succ ", coreAdResponse);
                // response and price are written only inside the Callable handed to
                // handleLoadSuccess, not directly in this callback.
                handleLoadSuccess(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        response = coreAdResponse;
                        price = coreAdResponse.price;
                        return true;
                    }
                });
            }

            @Override
            public void onFail(ResultData resultData, OnLoadExt onLoadExt) {
                // A null resultData falls back to code -1 and the message "Unknown error. ".
                int errorCode = -1;
                String msg = "Unknown error. ";
                if (resultData != null) {
                    errorCode = resultData.code;
                    msg = resultData.msg;
                }
                LogTool.debug(TAG, "load ad fail ", errorCode, msg);
                price = 0;
                handleLoadFailed(errorCode, msg);
            }
        });

        // True means the request was sent, not that it succeeded; the result arrives later through
        // the listener.
        return true;
    }

    @Override
    protected boolean doLoadWithList(String slotId, int adCount, List<String> list) {
        return false;
    }

    @Override
    protected boolean doShow(boolean flag) {
        LogTool.info(TAG, "doShow");
        // Read once into a local, so all checks and showAd use the same response even if a new
        // load replaces the field.
        CoreAdResponse coreAdResponse = response;
        if (coreAdResponse == null) {
            LogTool.info(TAG, "show but data null");
            String msg = ErrorCode.getMessage(10006);
            reportError(10006, msg);
            handleShowFailed(10006, msg);
            return false;
        }

        // The checks run in order: missing response gives 10006, no network gives 10403, and
        // expiry gives 10003. Each one reports, calls handleShowFailed and returns false without
        // starting the timer.
        if (!NetUtils.isConnected(obtainContext())) {
            LogTool.info(TAG, "no net");
            String msg = ErrorCode.getMessage(10403);
            reportError(10403, msg);
            handleShowFailed(10403, msg);
            return false;
        }
        // The ad counts as expired only when now is strictly past expireTime. With expireTime
        // 5000, a show at 5000 goes ahead and one at 5001 fails with 10003.
        if (System.currentTimeMillis() > coreAdResponse.expireTime) {
            LogTool.info(TAG, "exp time");
            String msg = ErrorCode.getMessage(10003);
            reportError(10003, msg);
            handleShowFailed(10003, msg);
            return false;
        }
        try {
            showAd(coreAdResponse, activity);
        } catch (Throwable throwable) {
            LogTool.info(TAG, "doShow()", throwable);
            handleShowError();
            return false;
        }
        return true;
    }

    @Override
    public int getEcpm() {
        // The response's eCPM is used only after hasLoaded() and with a response present;
        // otherwise the base value is returned. getEcpmLevel follows the same rule.
        if (hasLoaded()) {
            CoreAdResponse coreAdResponse = response;
            if (coreAdResponse != null) {
                return coreAdResponse.ecpm;
            }
        }
        return super.getEcpm();
    }

    @Override
    public int getEcpmLevel() {
        if (hasLoaded()) {
            CoreAdResponse coreAdResponse = response;
            if (coreAdResponse != null) {
                return coreAdResponse.ecpmLevel;
            }
        }
        return super.getEcpmLevel();
    }

    @Override
    public void setSourceType(int type) {
        sourceType = type;
    }
}
