/*
 * Singleton that drives template rendering in the ads service through the bound AdServerClient.
 * showTemplate hands over the ad context, config, host token and callback. pause, resume and
 * destroy name the render by request id and session id, wrapped in a RenderData. Each call throws
 * BridgeDispatchException while the service is not bound.
 */
package com.ixtavio.mobad.core.svc.remote;

import android.os.IBinder;

import com.ixtavio.mobad.core.callback.ITemplateCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowTemplateConfig;
import com.ixtavio.mobad.core.entity.data.RenderData;
import com.ixtavio.mobad.core.svc.client.AdsServiceClient;
import com.ixtavio.process.bridge.provider.BridgeException;

/**
 * Template rendering in the ads service: show, pause, resume and destroy.
 */
public class RemoteTemplateManager {
    private static final RemoteTemplateManager INSTANCE = new RemoteTemplateManager();

    public static RemoteTemplateManager getInstance() {
        return INSTANCE;
    }

    /**
     * The host token and callback are passed to the service unchanged.
     */
    public void showTemplate(AdDataContext adDataContext, ShowTemplateConfig config, IBinder hostToken, ITemplateCallback callback) throws BridgeException {
        AdsServiceClient.getInstance().client().showTemplate(adDataContext, config, hostToken, callback);
    }

    public void pause(String requestId, String sessionId) throws BridgeException {
        AdsServiceClient.getInstance().client().pauseRender(new RenderData(requestId, sessionId));
    }

    public void resume(String requestId, String sessionId) throws BridgeException {
        AdsServiceClient.getInstance().client().resumeRender(new RenderData(requestId, sessionId));
    }

    public void destroyTemplate(String requestId, String sessionId) throws BridgeException {
        // Destroying a template maps to the service's stopRender call.
        AdsServiceClient.getInstance().client().stopRender(new RenderData(requestId, sessionId));
    }
}
