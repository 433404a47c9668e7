/*
 * Holds the one AdServerClient for the ads service between bind and unbind and forwards kit info,
 * load and destroy calls to it. Every call goes through client(), so once unbound each call throws
 * a BridgeDispatchException, which BridgeHelper.handleException turns into an unavailable
 * CoreHolder. unbind also tells ConnectionMonitor's listeners about the disconnect.
 */
package com.ixtavio.mobad.core.svc.client;

import android.content.Context;

import com.ixtavio.mobad.core.entity.KitInfo;
import com.ixtavio.mobad.core.entity.data.AdDestroyData;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.remote.IAdLoadCallback;
import com.ixtavio.mobad.core.remote.multi.IMultiAdLoadCallback;
import com.ixtavio.mobad.core.svc.AdServerClient;
import com.ixtavio.mobad.core.svc.connection.ConnectionMonitor;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeException;

/**
 * The connection to the ads service: after bind, it calls AdServer through AdServerClient.
 */
public class AdsServiceClient {
    private static final AdsServiceClient INSTANCE = new AdsServiceClient();
    /**
     * Volatile so that a bind or unbind on one thread is seen by calls made on other threads.
     */
    private volatile AdServerClient client;

    public static AdsServiceClient getInstance() {
        return INSTANCE;
    }

    public void bind(Context context) {
        client = new AdServerClient(context.getApplicationContext(), null);
    }

    public void unbind() {
        client = null;
        ConnectionMonitor.getInstance().notifyDisconnect();
    }

    public AdServerClient client() throws BridgeDispatchException {
        // Read once into a local, so the null check and the returned value see the same client
        // even if unbind runs at the same moment.
        AdServerClient c = client;
        if (c == null) {
            throw new BridgeDispatchException("ads service not bound", BridgeException.CODE_NO_TARGET);
        }
        return c;
    }

    public KitInfo getKitInfo() throws BridgeException {
        return client().getKitInfo();
    }

    public void loadAd(CoreAdRequest request, IAdLoadCallback callback) throws BridgeException {
        client().loadAdWithListener(request, callback);
    }

    public void loadMultiAd(CoreAdRequest request, IMultiAdLoadCallback callback) throws BridgeException {
        client().loadAd(request, callback);
    }

    public void destroyAd(AdDestroyData data) throws BridgeException {
        client().onDestroy(data);
    }
}
