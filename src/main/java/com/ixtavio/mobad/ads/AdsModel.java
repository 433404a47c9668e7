/*
 * Process-wide singleton that forwards ad loads to AdsServiceClient and adapts its callbacks to
 * AdsLoader's listeners. init2 binds the service, keeps the application context and core holder,
 * and starts initTask, which works out coreVerCode on a pool thread. fetchAdV1, fetchAdV2 and
 * fetchMultiAd each build a service callback that triggers a core update when the result's ext
 * asks for one, checks the data, and then calls the listener. Errors thrown by the load call
 * become failures carrying the bridge error code, or -1 for anything else. destroy and
 * getCoreVerCode reuse the same service client and init task.
 */
package com.ixtavio.mobad.ads;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ixtavio.cmn.an.log.Logger;
import com.ixtavio.cmn.an.sys.app.AppTool;
import com.ixtavio.cmn.an.thread.ThreadPool;
import com.ixtavio.mobad.ad.ErrorMessages;
import com.ixtavio.mobad.common.task.StateTask;
import com.ixtavio.mobad.core.entity.KitInfo;
import com.ixtavio.mobad.core.entity.MultiAdResponse;
import com.ixtavio.mobad.core.entity.data.AdDestroyData;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.core.helper.BridgeHelper;
import com.ixtavio.mobad.core.helper.CoreManager;
import com.ixtavio.mobad.core.helper.KitManager;
import com.ixtavio.mobad.core.remote.IAdLoadCallback;
import com.ixtavio.mobad.core.remote.multi.IMultiAdLoadCallback;
import com.ixtavio.mobad.core.svc.client.AdsServiceClient;
import com.ixtavio.mobad.model.utils.AdHelper;
import com.ixtavio.process.bridge.provider.BridgeException;

public class AdsModel {



    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AdsModel instance;

    private Context context;

    /**
     * Passed to BridgeHelper.handleException on bridge errors; stays null until init2 gets past
     * its context checks.
     */
    private CoreHolder coreHolder;

    /**
     * Holds -1 at the start and whenever the ads package is missing, no kit exists, or the kit
     * info is null or has a non-zero code. It is written by the init pool thread and read by
     * getCoreVerCode, hence volatile.
     */
    private volatile int coreVerCode = -1;

    /**
     * Null until init2 runs, so startInit does nothing before that.
     */
    private StateTask initTask;


    private AdsModel() {
    }

    public static AdsModel getInstance() {
        if (instance == null) {
            synchronized (AdsModel.class) {
                if (instance == null) {
                    instance = new AdsModel();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by every success and failure callback; asks CoreManager to update only when the ext
     * says so.
     */
    private void checkUpdate(OnLoadExt ext) {
        if (OnLoadExt.needUpdate(ext)) {
            CoreManager.getInstance().update();
        }
    }

    private void initService(Context context){
        AdsServiceClient.getInstance().bind(context);
    }

    private void startInit() {
        if (null != initTask) {
            initTask.start();
        }
    }

    /**
     * Undoes the bind that init2 makes through initService.
     */
    public void release() {
        AdsServiceClient.getInstance().unbind();
    }

    /**
     * Returns early without creating initTask if the context or its application context is null.
     * The holder is fetched before those checks but only stored after them.
     */
    public void init2(Context context) {

        CoreHolder holder = BridgeHelper.getInstance().getCoreHolder();

        if (context == null) {
            Logger.warn("mcc_AdsModel", "init() fail: context is null");
            return;
        }
        this.context = context.getApplicationContext();
        if (this.context == null) {
            Logger.warn("mcc_AdsModel", "init() fail: getApplicationContext() is null");
            return;
        }
        coreHolder = holder;

        // 绑定服务
        initService(context);

        // The action only schedules work; the outcome reaches the callback later from the pool
        // thread. Only a thrown exception reports failure: a missing package, no kits, or a
        // non-zero kit code all count as success with coreVerCode -1.
        initTask = new StateTask(new StateTask.Action() {
            private void notifySuccess(StateTask.Callback callback) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            private void notifyFail(StateTask.Callback callback) {
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void execute(final StateTask.Callback callback) {

                Logger.info("mcc_AdsModel", "init");
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppTool.isInstalled(AdsModel.this.context, AdsConstants.ADS_PACKAGE_NAME)) {
                            Logger.info("mcc_AdsModel", "init but ads does not install");
                            coreVerCode = -1;
                            notifySuccess(callback);
                            return;
                        }
                        if (KitManager.getInstance(AdsModel.this.context).getKitCount() > 0) {
                            try {
                                KitInfo kitInfo = AdsServiceClient.getInstance().getKitInfo();
                                // A kit code of 0 is the only case that saves the kit info and
                                // takes its version code.
                                if (kitInfo != null && kitInfo.getCode() == 0) {
                                    KitManager.getInstance(AdsModel.this.context).saveKitInfo(kitInfo);
                                    coreVerCode = kitInfo.getVersionCode();
                                    Logger.debug("mcc_AdsModel", "init suc: kitInfo:" + kitInfo + " mCoreVerCode:" + coreVerCode);
                                } else {
                                    coreVerCode = -1;
                                }
                                notifySuccess(callback);
                            } catch (BridgeException e) {
                                BridgeHelper.handleException(e, coreHolder);
                                Logger.warn("mcc_AdsModel", "init() failed", e);
                                notifyFail(callback);
                            } catch (Throwable throwable) {
                                Logger.warn("mcc_AdsModel", "init() failed", throwable);
                                notifyFail(callback);
                            }
                        } else {
                            Logger.info("mcc_AdsModel", "int but ads does not have kit");
                            coreVerCode = -1;
                            notifySuccess(callback);
                        }

                    }
                });
            }
        }, Integer.MAX_VALUE, 120 * 1000);
        // Started right away here; getCoreVerCode starts it again on each call.
        initTask.start();
    }

    /**
     * A null listener is dropped silently. A null request fails at once with -1 and "load null
     * req" and makes no service call.
     */
    public void fetchMultiAd(final CoreAdRequest adRequest, final AdsLoader.MultiAdListener resultListener) {
        if (resultListener == null) {
            Logger.debug("mcc_AdsModel", "null fetch Ad");
            return;
        }

        if (adRequest == null) {
            Logger.debug("mcc_AdsModel", "fetch but null req");
            resultListener.onFail(new ResultData(-1, "load null req"), null);
            return;
        }

        IMultiAdLoadCallback multiCallback = new IMultiAdLoadCallback() {
            @Override
            public void onSuccess(MultiAdResponse multiAdResponse, AdHelper.AdHelperData helperData, OnLoadExt ext) throws RemoteException {

                Logger.debug("mcc_AdsModel", "loadAd multi onSuccess:" + multiAdResponse + "," + helperData);
                // Exceptions from checkUpdate or the listener are only logged here and are not
                // sent on to the listener.
                try {
                    checkUpdate(ext);
                    // Example: a valid multiAdResponse with invalid helperData passes this check.
                    // It succeeds on API 29 and above, but below API 29 the next check fails it
                    // with 10001. If both are invalid, the load fails with 10001 at any API level.
                    if (!AdsDataChecker.isValid(multiAdResponse) && !AdsDataChecker.isValid(helperData)) {
                        Logger.info("mcc_AdsModel", "load ad suc but invalid response");
                        resultListener.onFail(new ResultData(10001, "ad data is null"), null);
                        return;
                    }

                    if (Build.VERSION.SDK_INT < 29 && !AdsDataChecker.isValid(helperData)) {
                        Logger.info("mcc_AdsModel", "load ad suc but invalid response below Android Q");
                        resultListener.onFail(new ResultData(10001, "ad data is null"), null);
                        return;
                    }


                    resultListener.onSuccess(multiAdResponse, helperData, ext);
                } catch (Exception e) {
                    Logger.error("mcc_AdsModel", "load multi", e);
                }
            }

            @Override
            public void onFail(ResultData resultData, OnLoadExt ext) throws RemoteException {

                int errCode = -1;
                String errMsg = "Unknown error. ";
                if (resultData != null) {
                    errCode = resultData.code;
                    errMsg = resultData.msg;
                }
                // needUpdate is read again only for the log; checkUpdate below acts on the same
                // ext.
                boolean ret = OnLoadExt.needUpdate(ext);
                Logger.debug("mcc_AdsModel", "load ad fail", errCode, errMsg, "update:" + ret);
                try {
                    checkUpdate(ext);
                    // The service's resultData and ext pass through unchanged, including a null
                    // resultData.
                    resultListener.onFail(resultData, ext);

                } catch (Exception e) {
                    Logger.error("mcc_AdsModel", "", e);
                }
            }
        };
        // Errors thrown by the load call become failures on the calling thread. A BridgeException
        // keeps its own code and is also handed to BridgeHelper; anything else maps to -1.
        try {
            AdsServiceClient.getInstance().loadMultiAd(adRequest, multiCallback);
            Logger.info("mcc_AdsModel", "do load multi");
        } catch (BridgeException e) {
            BridgeHelper.logException("mcc_AdsModel", "load ad fail but exception", e);
            BridgeHelper.handleException(e, coreHolder);
            ResultData resultData = new ResultData(e.getCode(), "ads load error code:" + e.getCode());
            resultListener.onFail(resultData, null);
        } catch (Throwable e) {
            Logger.info("mcc_AdsModel", "load ad fail but exception", e);
            ResultData resultData = new ResultData(-1, ErrorMessages.getMessage(-1));
            resultListener.onFail(resultData, null);
        }
    }


    /**
     * Single-ad load with no helper data check: any non-null response succeeds. The listener
     * always gets null for helperData, whatever the service sends.
     */
    public void fetchAdV1(final CoreAdRequest adRequest, final AdsLoader.AdListener2 resultListener) {
        if (resultListener == null) {
            Logger.debug("mcc_AdsModel", "fetchAd() failed: resultListener == null");
            return;
        }
        if (adRequest == null) {
            Logger.debug("mcc_AdsModel", "fetchAd() failed: adRequest == null");
            ResultData resultData = new ResultData(-1, ErrorMessages.getMessage(-1));
            resultListener.onFail(resultData, null);
            return;
        }
        IAdLoadCallback.Stub callback = new IAdLoadCallback.Stub() {
            @Override
            public void onSuccess(CoreAdResponse response, AdHelper.AdHelperData helperData, OnLoadExt ext) throws RemoteException {
                try {
                    checkUpdate(ext);

                    // A null response is the only case turned into a 10001 failure.
                    if (null != response) {
                        Logger.debug("mcc_AdsModel", "response:" + response.requestId, response.status, response.posId, response.adCount, response.expireTime, response.source, OnLoadExt.needUpdate(ext));
                        resultListener.onSuccess(response, null, ext);
                    } else {
                        Logger.info("mcc_AdsModel", "load ad suc but null response");
                        resultListener.onFail(new ResultData(10001, "ad data is null"), null);
                    }

                } catch (Exception e) {
                    Logger.error("mcc_AdsModel", "", e);
                }
            }

            @Override
            public void onFail(ResultData resultData, OnLoadExt ext) throws RemoteException {

                int errCode = -1;
                String errMsg = "Unknown error. ";
                if (resultData != null) {
                    errCode = resultData.code;
                    errMsg = resultData.msg;
                }
                // Here checkUpdate runs before the try block, so only an exception from the
                // listener is caught and logged.
                checkUpdate(ext);
                boolean ret = OnLoadExt.needUpdate(ext);
                Logger.debug("mcc_AdsModel", "load ad fail", errCode, errMsg, "update:" + ret);
                try {
                    resultListener.onFail(resultData, ext);
                } catch (Exception e) {
                    Logger.error("mcc_AdsModel", "", e);
                }
            }
        };
        // Same mapping of call-time errors as fetchMultiAd: the bridge code for a BridgeException,
        // -1 for anything else.
        try {
            AdsServiceClient.getInstance().loadAd(adRequest, callback);
        } catch (BridgeException e) {
            BridgeHelper.logException("mcc_AdsModel", "load ad fail but exception", e);
            BridgeHelper.handleException(e, coreHolder);
            ResultData resultData = new ResultData(e.getCode(), "ads load error code:" + e.getCode());
            resultListener.onFail(resultData, null);
        } catch (Throwable e) {
            Logger.info("mcc_AdsModel", "load ad fail but exception", e);
            ResultData resultData = new ResultData(-1, ErrorMessages.getMessage(-1));
            resultListener.onFail(resultData, null);
        }
    }


    /**
     * Teardown runs on a pool thread and returns no result. An empty or null key does nothing, and
     * a key that CoreManager reports as inactive is only logged. Service errors are logged, and
     * bridge errors are also passed to BridgeHelper.
     */
    public void destroy(final String adKey) {
        Logger.info("mcc_AdsModel", "destroy " + adKey);
        if (TextUtils.isEmpty(adKey)) {
            return;
        }

        if (!CoreManager.getInstance().isActive(adKey)) {
            Logger.info("mcc_AdsModel", "destroy but has downgrade");
            return;
        }

        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdDestroyData adDestroyData = new AdDestroyData(adKey);
                    AdsServiceClient.getInstance().destroyAd(adDestroyData);
                } catch (BridgeException e){
                    BridgeHelper.logException("mcc_AdsModel", "destroy but exception " + adKey, e);
                    BridgeHelper.handleException(e, coreHolder);
                    Logger.debug("mcc_AdsModel", "", e);
                }catch (Throwable throwable) {
                    Logger.debug("mcc_AdsModel", "", throwable);
                }
            }
        });

    }

    /**
     * Restarts initTask if init2 has run and returns the current value at once, so the result can
     * predate the refresh it triggers; before init2 it is -1.
     */
    public int getCoreVerCode() {
        startInit();
        return coreVerCode;
    }

    /**
     * Single-ad load that keeps the service's helperData. A null request fails with -1 and "load
     * null req".
     */
    public void fetchAdV2(final CoreAdRequest adRequest, final AdsLoader.AdListener2 resultListener) {

        if (resultListener == null) {
            Logger.warn("mcc_AdsModel", "fetchAdV2() failed: resultListener == null");
            return;
        }
        if (adRequest == null) {
            Logger.warn("mcc_AdsModel", "fetchAdV2() failed: adRequest == null");
            ResultData resultData = new ResultData(-1, "load null req");
            resultListener.onFail(resultData, null);
            return;
        }

        IAdLoadCallback.Stub callback = new IAdLoadCallback.Stub() {

            @Override
            public void onSuccess(CoreAdResponse adResponse, AdHelper.AdHelperData helperData, OnLoadExt ext) {
                Logger.debug("mcc_AdsModel", "fetchAdV2() succeeded:", adResponse, helperData, ext);
                // This callback has no try block, so an exception from checkUpdate or the listener
                // leaves onSuccess.
                checkUpdate(ext);

                // Unlike fetchMultiAd, helperData is only checked for null, not with
                // AdsDataChecker. Example: an invalid adResponse with non-null helperData passes.
                // A valid adResponse with null helperData passes on API 29 and above but fails
                // with 10001 below it.
                if (!AdsDataChecker.isValid(adResponse) && helperData == null) {
                    Logger.info("mcc_AdsModel", "load ad suc but invalid response");
                    resultListener.onFail(new ResultData(10001, "ad data is null"), null);
                    return;
                }
                if (Build.VERSION.SDK_INT < 29 && helperData == null) {
                    Logger.info("mcc_AdsModel", "load ad suc but invalid response below Android Q");
                    resultListener.onFail(new ResultData(10001, "ad data is null"), null);
                    return;
                }
                resultListener.onSuccess(adResponse, helperData, ext);

            }

            // Failures pass straight through after the update check, with no logging of the code.
            @Override
            public void onFail(ResultData resultData, OnLoadExt ext) throws RemoteException {
                checkUpdate(ext);
                resultListener.onFail(resultData, ext);
            }
        };
        // Same mapping of call-time errors as fetchAdV1.
        try {
            AdsServiceClient.getInstance().loadAd(adRequest, callback);
        } catch (BridgeException e) {
            BridgeHelper.logException("mcc_AdsModel", "load ad fail but exception", e);
            BridgeHelper.handleException(e, coreHolder);
            ResultData resultData = new ResultData(e.getCode(), "ads load error code:" + e.getCode());
            resultListener.onFail(resultData, null);
        } catch (Throwable e) {
            Logger.info("mcc_AdsModel", "load ad fail but exception", e);
            ResultData resultData = new ResultData(-1, ErrorMessages.getMessage(-1));
            resultListener.onFail(resultData, null);
        }
    }
}
