/*
 * Sends ad-service requests from the calling process to AdServer across the process bridge. Each
 * public method first calls checkMainThread. It then passes mContext, the fixed class name of
 * AdServer, mTargetIdentify, a numeric method id and its arguments to call, or to callForResult in
 * getKitInfo. The ids mirror the @BridgeMethod ids on AdServer, so the two lists must change
 * together. Failures surface as the BridgeExecuteException or BridgeDispatchException that every
 * method declares.
 */
package com.ixtavio.mobad.core.svc;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import com.ixtavio.mobad.ads.AdsConstants;
import com.ixtavio.mobad.core.callback.AdLoadListener;
import com.ixtavio.mobad.core.callback.AdRequestListener;
import com.ixtavio.mobad.core.callback.TemplateCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.KitInfo;
import com.ixtavio.mobad.core.entity.ShowTemplateConfig;
import com.ixtavio.mobad.core.entity.data.AdClickData;
import com.ixtavio.mobad.core.entity.data.AdCloseData;
import com.ixtavio.mobad.core.entity.data.AdDestroyData;
import com.ixtavio.mobad.core.entity.data.AdExposeData;
import com.ixtavio.mobad.core.entity.data.AdFeedBackData;
import com.ixtavio.mobad.core.entity.data.AdProcessData;
import com.ixtavio.mobad.core.entity.data.AdRenderData;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.RenderData;
import com.ixtavio.process.bridge.client.BaseServiceClient;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public final class AdServerClient extends BaseServiceClient {

    /**
     * Passes null as the superclass's second argument, then replaces defaultActions with a
     * one-element array holding AdsConstants.SERVER_ACTION.
     */
    public AdServerClient(Context context, Bundle extras) {
        super(context, null, extras);
        this.defaultActions = new String[]{AdsConstants.SERVER_ACTION};
    }

    public final KitInfo getKitInfo() throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        // callForResult is used here because this is the only method with a return value; every
        // other method uses call.
        Object object = callForResult(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 1);
        checkNullResultType(object, KitInfo.class);
        // Two result checks run in turn: checkNullResultType first, then this instanceof test. A
        // null result skips the test and is returned as null. A non-null object of another type,
        // say a String, raises BridgeExecuteException with code 102004 instead of a
        // ClassCastException at the cast.
        if (object != null && !(object instanceof KitInfo)) {
            throw new BridgeExecuteException("return value is not match:" + object, 102004);
        }
        return (KitInfo) object;
    }

    public final void showTemplate(AdDataContext adDataContext, ShowTemplateConfig showTemplateConfig, IBinder iBinder, TemplateCallback templateCallback) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        // The IBinder and TemplateCallback travel as ordinary arguments after id 5.
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 5, adDataContext, showTemplateConfig, iBinder, templateCallback);
    }

    public final void onClick(AdDataContext adDataContext, AdClickData adClickData) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        // The event ids 11 to 16 are assigned in a different order from the declarations here, so
        // look each id up on AdServer rather than inferring it from position.
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 14, adDataContext, adClickData);
    }

    public final void onClose(AdDataContext adDataContext, AdCloseData adCloseData) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 13, adDataContext, adCloseData);
    }

    public final void onExpose(AdDataContext adDataContext, AdExposeData adExposeData) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 12, adDataContext, adExposeData);
    }

    public final void onFeedBack(AdDataContext adDataContext, AdFeedBackData adFeedBackData) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 16, adDataContext, adFeedBackData);
    }

    public final void onProcess(AdDataContext adDataContext, AdProcessData adProcessData) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 15, adDataContext, adProcessData);
    }

    public final void onRender(AdDataContext adDataContext, AdRenderData adRenderData) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 11, adDataContext, adRenderData);
    }

    public final void onDestroy(AdDestroyData data) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        // onDestroy uses id 3 and loadAd uses id 2; each number must equal the methodId on the
        // matching AdServer method.
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 3, data);
    }

    public final void loadAd(CoreAdRequest request, AdRequestListener adRequestListener) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 2, request, adRequestListener);
    }

    public final void loadAdWithListener(CoreAdRequest request, AdLoadListener adLoadListener) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 10, request, adLoadListener);
    }

    public final void startRender(RenderData data) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        // The four render calls use ids 6 (start), 7 (pause), 8 (resume) and 9 (stop), each with
        // one RenderData.
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 6, data);
    }

    public final void release() throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        // release has no arguments, so only the class name, the target identity and id 4 are sent.
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 4);
    }

    public final void pauseRender(RenderData data) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 7, data);
    }

    public final void resumeRender(RenderData data) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 8, data);
    }

    public final void stopRender(RenderData data) throws BridgeExecuteException, BridgeDispatchException {
        checkMainThread();
        call(mContext, "com.ixtavio.mobad.core.svc.AdServer", mTargetIdentify, 9, data);
    }

}
