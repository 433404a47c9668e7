// Stand-in for the ads app's ad service (an ad service, not rebuilt here). It answers a load from
// the request: one response for its position, ad count and request id, expiring in 30 minutes; a
// request without a position or ads fails with CODE_BAD_REQUEST. Destroy and release forget the
// ads it handed out. Its template renderer answers showTemplate with surface ready (the size asked
// for, no surface to embed) and show, and keeps a placeholder per session, whose click, close and
// feedback go back through the template callback until the template is stopped.
package com.ixtavio.ads.service;

import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.ixtavio.mobad.core.callback.AdLoadListener;
import com.ixtavio.mobad.core.callback.AdRequestListener;
import com.ixtavio.mobad.core.callback.TemplateCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.KitInfo;
import com.ixtavio.mobad.core.entity.MultiAdResponse;
import com.ixtavio.mobad.core.entity.OnFeedBackExt;
import com.ixtavio.mobad.core.entity.OnSurfaceReadyExt;
import com.ixtavio.mobad.core.entity.ShowTemplateConfig;
import com.ixtavio.mobad.core.entity.data.AdClickData;
import com.ixtavio.mobad.core.entity.data.AdCloseData;
import com.ixtavio.mobad.core.entity.data.AdDestroyData;
import com.ixtavio.mobad.core.entity.data.AdExposeData;
import com.ixtavio.mobad.core.entity.data.AdFeedBackData;
import com.ixtavio.mobad.core.entity.data.AdProcessData;
import com.ixtavio.mobad.core.entity.data.AdRenderData;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.entity.data.RenderData;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnClickExt;
import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;
import com.ixtavio.mobad.core.svc.AdServerDelegate;
import com.ixtavio.mobad.model.utils.AdHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalAdServerDelegate implements AdServerDelegate {
    static final String TAG = "LocalAdService";
    public static final int CODE_BAD_REQUEST = 40001;
    static final long LIFETIME = 30 * 60 * 1000L;

    /** adKey to the request id of the ads handed out for it. */
    final Map<String, String> ads = new ConcurrentHashMap<>();

    static boolean usable(CoreAdRequest request) {
        return !TextUtils.isEmpty(request.posId) && request.adCount > 0;
    }

    static CoreAdResponse response(CoreAdRequest request, int adCount) {
        CoreAdResponse response = new CoreAdResponse();
        response.requestId = request.requestId;
        response.posId = request.posId;
        response.adCount = adCount;
        response.expireTime = System.currentTimeMillis() + LIFETIME;
        return response;
    }

    @Override
    public KitInfo getKitInfo() {
        return new KitInfo(0, 1);
    }

    @Override
    public void loadAdWithListener(CoreAdRequest request, AdLoadListener listener) {
        try {
            if (!usable(request)) {
                listener.onFail(new ResultData(CODE_BAD_REQUEST, "bad request"), null);
                return;
            }
            ads.put(request.adId, request.requestId);
            listener.onSuccess(response(request, request.adCount), new AdHelper.AdHelperData(request.requestId), new OnLoadExt());
        } catch (RemoteException e) {
            Log.w(TAG, "load listener gone", e);
        }
    }

    @Override
    public void loadAd(CoreAdRequest request, AdRequestListener listener) {
        try {
            if (!usable(request)) {
                listener.onFail(new ResultData(CODE_BAD_REQUEST, "bad request"), null);
                return;
            }
            ads.put(request.adId, request.requestId);
            MultiAdResponse multi = new MultiAdResponse();
            multi.requestId = request.requestId;
            multi.responses = new ArrayList<>();
            for (int i = 0; i < request.adCount; i++) {
                multi.responses.add(response(request, 1));
            }
            listener.onSuccess(multi, new AdHelper.AdHelperData(request.requestId), new OnLoadExt());
        } catch (RemoteException e) {
            Log.w(TAG, "load listener gone", e);
        }
    }

    @Override
    public void onDestroy(AdDestroyData data) {
        ads.remove(data.adKey);
    }

    @Override
    public void release() {
        ads.clear();
    }

    /** The placeholder a rendered template shows; a user's tap on it reaches the callback. */
    public static class Placeholder {
        final TemplateCallback callback;

        Placeholder(TemplateCallback callback) {
            this.callback = callback;
        }

        public void click() throws RemoteException {
            callback.onClick(new OnClickExt());
        }

        public void close() throws RemoteException {
            callback.onClose(new OnCloseExt());
        }

        public void feedBack() throws RemoteException {
            callback.onFeedBack(new OnFeedBackExt());
        }
    }

    static final Map<String, Placeholder> PLACEHOLDERS = new ConcurrentHashMap<>();

    /** The placeholder of a template session, or null once it is stopped. */
    public static Placeholder placeholder(String sessionId) {
        return PLACEHOLDERS.get(sessionId);
    }

    @Override
    public void showTemplate(AdDataContext adDataContext, ShowTemplateConfig config, IBinder iBinder, TemplateCallback callback) {
        PLACEHOLDERS.put(config.sessionId, new Placeholder(callback));
        try {
            callback.onSurfaceReady(new OnSurfaceReadyExt(config.width, config.height, null));
            callback.onShow(new OnShowExt("template"));
        } catch (RemoteException e) {
            Log.w(TAG, "template callback gone", e);
        }
    }

    @Override
    public void onClick(AdDataContext adDataContext, AdClickData adClickData) {
        Log.i(TAG, "click " + adDataContext.requestId);
    }

    @Override
    public void onClose(AdDataContext adDataContext, AdCloseData adCloseData) {
        Log.i(TAG, "close " + adDataContext.requestId);
    }

    @Override
    public void onExpose(AdDataContext adDataContext, AdExposeData adExposeData) {
        Log.i(TAG, "expose " + adDataContext.requestId);
    }

    @Override
    public void onFeedBack(AdDataContext adDataContext, AdFeedBackData adFeedBackData) {
        Log.i(TAG, "feedback " + adDataContext.requestId);
    }

    @Override
    public void onProcess(AdDataContext adDataContext, AdProcessData adProcessData) {
        Log.i(TAG, "process " + adDataContext.requestId);
    }

    @Override
    public void onRender(AdDataContext adDataContext, AdRenderData adRenderData) {
        Log.i(TAG, "render " + adDataContext.requestId);
    }

    @Override
    public void startRender(RenderData data) {
    }

    @Override
    public void pauseRender(RenderData data) {
    }

    @Override
    public void resumeRender(RenderData data) {
    }

    @Override
    public void stopRender(RenderData data) {
        PLACEHOLDERS.remove(data.sessionId);
    }
}
