/*
 * Loads ads through AdsModel under a timeout, with three entry points: loadData2 goes to
 * fetchAdV1, fetchAd goes to fetchAdV2, and fetchMulti goes to fetchMultiAd. Each entry point
 * stores its request and listener in fields and starts a StateTask. The task's action posts the
 * model call onto ThreadPool through postWithTimeout, which starts the shared TimeoutTimer first.
 * The caller's listener is wrapped so that only the first of success, failure or timeout reaches
 * it. That first call also reports to the StateTask callback and cancels the timer. destroy tears
 * down the model side for adKey and then the timer.
 */
package com.ixtavio.mobad.ads;

import android.content.Context;
import android.os.SystemClock;

import com.ixtavio.cmn.an.log.Logger;
import com.ixtavio.cmn.an.thread.ThreadPool;
import com.ixtavio.mobad.ad.ErrorMessages;
import com.ixtavio.mobad.common.task.Schedulers;
import com.ixtavio.mobad.common.task.StateTask;
import com.ixtavio.mobad.common.task.TimeoutTimer;
import com.ixtavio.mobad.core.entity.MultiAdResponse;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.core.helper.ListenerHelper;
import com.ixtavio.mobad.model.utils.AdHelper;

/**
 * 提供广告加载服务
 *
 */
public class AdsLoader {

    private static final String TAG = "mcc_AdsLoader";

    /**
     * Key handed to AdsModel.destroy; none of the load paths here use it.
     */
    private final String adKey;
    private Context context;

    /**
     * Caller listeners for the three paths; each task reads its field when its action executes
     * rather than taking it as an argument.
     */
    private MultiAdListener multiListener;
    private AdListener2 resultListener;
    private AdListener2 fetchListener;

    /**
     * Request shared by all three paths and overwritten by each entry call; postWithTimeout reads
     * the timeout from this field on the pool thread, not from the request handed to the dispatch
     * method.
     */
    private CoreAdRequest adRequest;

    private StateTask resultTask;
    private StateTask fetchTask;
    private StateTask multiTask;

    private TimeoutTimer timeoutTimer;

    private long startTime;

    /**
     * Wrappers most recently built by createMultiListener and createResultListener; the timer's
     * expiry runnable fails these, so it reaches only the latest request of each kind. fetchAd and
     * loadData2 share loadListener.
     */
    private MultiAdListener multiLoadListener;
    private AdListener2 loadListener;

    public interface AdListener2 {

        void onSuccess(CoreAdResponse adResponse, AdHelper.AdHelperData helperData, OnLoadExt ext);

        void onFail(ResultData resultData, OnLoadExt ext);
    }

    public interface MultiAdListener {
        void onSuccess(MultiAdResponse multiAdResponse, AdHelper.AdHelperData helperData, OnLoadExt ext);

        void onFail(ResultData resultData, OnLoadExt ext);
    }

    public AdsLoader(Context context, String adKey) {
        this.context = context;
        this.adKey = adKey;

        // On expiry the timer reports code -1 to the listeners createResultListener and
        // createMultiListener built most recently. Each passes only its first call on, so a result
        // arriving after the timeout is dropped.
        timeoutTimer = new TimeoutTimer(Schedulers.getDefault(), new Runnable() {
            @Override
            public void run() {
                ResultData data = new ResultData(-1, "load ad timeout");
                ListenerHelper.notifyFail(loadListener, data, null);
                ListenerHelper.notifyFail(multiLoadListener, data, null);
            }
        });

        // Each action reads adRequest and its listener field at execute time and passes the
        // StateTask callback on, so the wrapper can report the outcome back to the task.
        resultTask = new StateTask(new StateTask.Action() {

            @Override
            public void execute(StateTask.Callback callback) {
                dispatchLoad(adRequest, resultListener, callback);
            }
        });

        fetchTask = new StateTask(new StateTask.Action() {

            @Override
            public void execute(StateTask.Callback callback) {
                dispatchFetch(adRequest, fetchListener, callback);
            }
        });
        multiTask = new StateTask(new StateTask.Action() {

            @Override
            public void execute(StateTask.Callback callback) {
                dispatchMultiLoad(adRequest, multiListener, callback);
            }
        });
    }

    /**
     * Goes through the fetchAdV2 path. A null listener is ignored silently. A null request fails
     * at once with -1 and never starts the task.
     */
    public void fetchAd(final CoreAdRequest adRequest, final AdListener2 listener) {
        if (listener == null) {
            return;
        }
        if (adRequest == null) {
            Logger.info(TAG, "fetch null req");
            listener.onFail(new ResultData(-1, ErrorMessages.getMessage(-1)), null);
            return;
        }

        // The fields must be set before start, since the task's action reads them instead of
        // taking arguments.
        this.fetchListener = listener;
        this.adRequest = adRequest;

        fetchTask.start();
    }

    private MultiAdListener createMultiListener(final MultiAdListener outListener, final StateTask.Callback callback) {

        // Kept in multiLoadListener so the timeout runnable can fail it; each later multi dispatch
        // replaces it.
        multiLoadListener = new MultiAdListener() {
            // Set on the first outcome; any later call from the model or the timer only logs.
            private volatile boolean destroyed = false;

            public void markDestroyed() {
                destroyed = true;
            }

            @Override
            public void onSuccess(MultiAdResponse multiAdResponse, AdHelper.AdHelperData helperData, OnLoadExt ext) {
                if (destroyed) {
                    Logger.debug(TAG, "load succ but end");
                    return;
                }

                // The flag is set first so a second outcome is dropped; then the task callback
                // runs, the timer is cancelled, and the caller hears last.
                markDestroyed();
                callback.onSuccess();

                timeoutTimer.cancel();

                outListener.onSuccess(multiAdResponse, helperData, ext);
            }

            @Override
            public void onFail(ResultData resultData, OnLoadExt ext) {
                // These defaults only feed the log; a null resultData is still passed on to the
                // caller as null.
                int errCode = -1;
                String errMsg = "Unknown error. ";
                if (resultData != null) {
                    errCode = resultData.code;
                    errMsg = resultData.msg;
                }
                Logger.debug(TAG, "load ad fail", errCode, errMsg);
                if (destroyed) {
                    Logger.debug(TAG, "load fail but has destroy");
                    return;
                }

                markDestroyed();
                callback.onFail();

                timeoutTimer.cancel();
                outListener.onFail(resultData, ext);
            }
        };
        return multiLoadListener;
    }

    /**
     * 创建加载监听器，成功或失败只回调一次
     */
    private AdListener2 createResultListener(final AdListener2 outListener, final StateTask.Callback callback) {


        // Both fetchAd and loadData2 build their wrapper here into loadListener, so the timer
        // fails whichever of them dispatched last.
        loadListener = new AdListener2() {
            private volatile boolean destroyed = false;

            public void markDestroyed() {
                destroyed = true;
            }

            @Override
            public void onSuccess(CoreAdResponse response, AdHelper.AdHelperData helperData, OnLoadExt ext) {
                if (destroyed) {
                    Logger.debug(TAG, "load succ but end");
                    return;
                }

                // Same order as the multi wrapper: mark, report to the task, cancel the timer,
                // then notify the caller.
                markDestroyed();
                callback.onSuccess();

                timeoutTimer.cancel();

                outListener.onSuccess(response, helperData, ext);
            }

            @Override
            public void onFail(ResultData resultData, OnLoadExt ext) {
                int errCode = -1;
                String errMsg = "Unknown error. ";
                if (resultData != null) {
                    errCode = resultData.code;
                    errMsg = resultData.msg;
                }
                Logger.debug(TAG, "load ad fail", errCode, errMsg);
                if (destroyed) {
                    Logger.debug(TAG, "load fail but has destroy");
                    return;
                }

                markDestroyed();
                callback.onFail();

                timeoutTimer.cancel();
                outListener.onFail(resultData, ext);
            }
        };
        return loadListener;
    }

    private void dispatchMultiLoad(final CoreAdRequest request, final MultiAdListener listener, final StateTask.Callback callback) {

        postWithTimeout(new Runnable() {
            @Override
            public void run() {
                AdsModel.getInstance().fetchMultiAd(request, createMultiListener(listener, callback));
            }
        });
    }

    private void dispatchLoad(final CoreAdRequest request, final AdListener2 listener, final StateTask.Callback callback) {
        postWithTimeout(new Runnable() {
            @Override
            public void run() {
                AdsModel.getInstance().fetchAdV1(request, createResultListener(listener, callback));
            }
        });
    }

    /**
     * Runs the task on ThreadPool after starting the timer; a null task does nothing. Example: a
     * request whose getTimeout() returns 5000 arms the timer for 5000 ms, while 0 or a negative
     * value keeps 30000.
     */
    private void postWithTimeout(final Runnable task) {
        if (task == null) {
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // 请求未指定超时时间时默认30秒
                long timeout = 30000;
                if (adRequest.getTimeout() > 0) {
                    timeout = adRequest.getTimeout();
                }
                Logger.debug(TAG, "loadData() timeout=", timeout);
                // The timer starts before the model call, so the time spent issuing the call
                // counts too; if the model fails at once, its wrapper cancels the timer.
                timeoutTimer.start(timeout);
                task.run();
            }
        });
    }

    private void dispatchFetch(final CoreAdRequest request, final AdListener2 listener,
                               final StateTask.Callback callback) {
        postWithTimeout(new Runnable() {
            @Override
            public void run() {
                //此处通过v2的接口调用
                AdsModel.getInstance().fetchAdV2(request, createResultListener(listener, callback));
            }
        });
    }

    /**
     * Asks AdsModel to destroy the ad for adKey, then releases and cancels the timer, then drops
     * the wrapper references so the expiry runnable no longer reaches them through these fields.
     */
    public void destroy() {
        AdsModel.getInstance().destroy(adKey);

        timeoutTimer.release();
        timeoutTimer.cancel();

        loadListener = null;
        multiLoadListener = null;
    }

    /**
     * Goes through the fetchAdV1 path. Unlike fetchAd, a null listener is logged. A null request
     * fails at once with -1 without starting resultTask.
     */
    public void loadData2(final CoreAdRequest adRequest, final AdListener2 resultListener){
        if(resultListener==null){
            Logger.debug(TAG,"loadData() failed: resultListener == null");
            return;
        }
        if (adRequest == null) {
            Logger.debug(TAG,"loadData() failed: adRequest == null");
            resultListener.onFail(new ResultData(-1, ErrorMessages.getMessage(-1)), null);
            return;
        }
        this.resultListener = resultListener;
        this.adRequest = adRequest;

        resultTask.start();
    }

    /**
     * Goes through the fetchMultiAd path, with the same null handling as fetchAd.
     */
    public void fetchMulti(final CoreAdRequest adRequest, final MultiAdListener resultListener){
        if (resultListener == null) {
            return;
        }

        if (adRequest == null) {
            Logger.info(TAG, "fetch null req");
            resultListener.onFail(new ResultData(-1, ErrorMessages.getMessage(-1)), null);
            return;
        }

        this.multiListener = resultListener;
        this.adRequest = adRequest;

        multiTask.start();
    }

}
