/*
 * Lists the sixteen ad-service operations that AdServer forwards to. An implementation is
 * installed through AdServer.setDelegate and receives each bridge call with its arguments as they
 * arrived.
 */
package com.ixtavio.mobad.core.svc;

import android.os.IBinder;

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

public interface AdServerDelegate {
    /**
     * The only operation with a result. AdServer substitutes null when no delegate is set, so
     * callers cannot tell that case from an implementation that returns null.
     */
    KitInfo getKitInfo();

    /**
     * iBinder and templateCallback come straight from the bridge call and are not inspected by
     * AdServer.
     */
    void showTemplate(AdDataContext adDataContext, ShowTemplateConfig showTemplateConfig, IBinder iBinder, TemplateCallback templateCallback);

    void onClick(AdDataContext adDataContext, AdClickData adClickData);

    void onClose(AdDataContext adDataContext, AdCloseData adCloseData);

    void onExpose(AdDataContext adDataContext, AdExposeData adExposeData);

    void onFeedBack(AdDataContext adDataContext, AdFeedBackData adFeedBackData);

    void onProcess(AdDataContext adDataContext, AdProcessData adProcessData);

    void onRender(AdDataContext adDataContext, AdRenderData adRenderData);

    void onDestroy(AdDestroyData data);

    /**
     * Results reach the caller only through adRequestListener, since the method returns nothing.
     */
    void loadAd(CoreAdRequest request, AdRequestListener adRequestListener);

    void loadAdWithListener(CoreAdRequest request, AdLoadListener adLoadListener);

    void startRender(RenderData data);

    void release();

    void pauseRender(RenderData data);

    void resumeRender(RenderData data);

    void stopRender(RenderData data);
}
