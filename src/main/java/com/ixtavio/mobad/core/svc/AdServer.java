/*
 * Receives ad-service calls arriving over the process bridge and passes each one to an
 * AdServerDelegate. The bridge obtains the object through FACTORY, which always yields the single
 * AdServer, and selects a method by its @BridgeMethod id; AdServerClient sends the same ids. Each
 * method copies the delegate field to a local, returns early when it is null and otherwise
 * forwards its arguments unchanged. Calls made before setDelegate are therefore dropped, and
 * getKitInfo yields null. The delegate reference is the only shared state.
 */
package com.ixtavio.mobad.core.svc;

import android.content.Context;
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
import com.ixtavio.process.bridge.annotation.BridgeMethod;
import com.ixtavio.process.bridge.annotation.IBridgeTargetIdentify;
import com.ixtavio.process.bridge.provider.IBridgeHandler;

public class AdServer implements AdServerDelegate, IBridgeHandler {

    /**
     * Uses the application context, though the private constructor keeps no context; a null
     * context here throws NullPointerException.
     */
    public static final IBridgeHandler.Factory FACTORY = new Factory() {
        @Override
        public IBridgeHandler getInstance(Context context, IBridgeTargetIdentify targetIdentify) {
            return AdServer.getInstance(context.getApplicationContext());
        }
    };
    /**
     * Shared by every bridge call through the singleton; null until setDelegate runs, and each
     * method treats null as nothing to do.
     */
    private AdServerDelegate delegate;

    /**
     * The ads service sets the delegate that does the work.
     */
    public void setDelegate(AdServerDelegate delegate) {
        this.delegate = delegate;
    }
    private static AdServer instance;

    /**
     * Double-checked locking through the local in: the field is read outside the lock and again
     * inside it. Two racing first calls still build a single AdServer, and later calls skip the
     * lock.
     */
    public static final AdServer getInstance(Context context) {
        AdServer in = instance;
        if (in == null) {
            synchronized (AdServer.class) {
                in = instance;
                if (in == null) {
                    in = new AdServer(context);
                    instance = in;
                }
            }
        }
        return in;
    }

    /**
     * The context is accepted but discarded, so it makes no difference which caller wins the first
     * getInstance race.
     */
    private AdServer(Context context) {

    }

    @BridgeMethod(methodId = 1)
    @Override
    public KitInfo getKitInfo() {
        // A local copy keeps the null test and the forwarded call on the same delegate if
        // setDelegate swaps it concurrently.
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            // With no delegate there is no kit info, so bridge callers of method id 1 receive
            // null.
            return null;
        }
        return delegate.getKitInfo();
    }

    @BridgeMethod(methodId = 5)
    @Override
    public void showTemplate(AdDataContext adDataContext, ShowTemplateConfig showTemplateConfig, IBinder iBinder, TemplateCallback templateCallback) {
        // Id 5; the IBinder and TemplateCallback are passed through as received, so the delegate
        // alone decides how the template is shown.
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.showTemplate(adDataContext, showTemplateConfig, iBinder, templateCallback);
    }

    @BridgeMethod(methodId = 14)
    @Override
    public void onClick(AdDataContext adDataContext, AdClickData adClickData) {
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.onClick(adDataContext, adClickData);
    }

    @BridgeMethod(methodId = 13)
    @Override
    public void onClose(AdDataContext adDataContext, AdCloseData adCloseData) {
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.onClose(adDataContext, adCloseData);
    }

    @BridgeMethod(methodId = 12)
    @Override
    public void onExpose(AdDataContext adDataContext, AdExposeData adExposeData) {
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.onExpose(adDataContext, adExposeData);
    }

    @BridgeMethod(methodId = 16)
    @Override
    public void onFeedBack(AdDataContext adDataContext, AdFeedBackData adFeedBackData) {
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.onFeedBack(adDataContext, adFeedBackData);
    }

    @BridgeMethod(methodId = 15)
    @Override
    public void onProcess(AdDataContext adDataContext, AdProcessData adProcessData) {
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.onProcess(adDataContext, adProcessData);
    }

    @BridgeMethod(methodId = 11)
    @Override
    public void onRender(AdDataContext adDataContext, AdRenderData adRenderData) {
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.onRender(adDataContext, adRenderData);
    }

    /**
     * The ids are not in declaration order: onDestroy is 3 and loadAd is 2, matching the numbers
     * AdServerClient sends. Changing either side alone would route calls to the wrong method.
     */
    @BridgeMethod(methodId = 3)
    @Override
    public void onDestroy(AdDestroyData data) {
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.onDestroy(data);
    }

    @BridgeMethod(methodId = 2)
    @Override
    public void loadAd(CoreAdRequest request, AdRequestListener adRequestListener) {
        // Without a delegate the request is dropped and adRequestListener is never called, so a
        // caller waiting on it gets no answer.
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.loadAd(request, adRequestListener);
    }

    @BridgeMethod(methodId = 10)
    @Override
    public void loadAdWithListener(CoreAdRequest request, AdLoadListener adLoadListener) {
        // Works like loadAd but takes an AdLoadListener and uses its own id, 10.
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.loadAdWithListener(request, adLoadListener);
    }

    /**
     * startRender, pauseRender, resumeRender and stopRender (ids 6 to 9) each pass one RenderData
     * to the delegate, and each is dropped silently when none is set.
     */
    @BridgeMethod(methodId = 6)
    @Override
    public void startRender(RenderData data) {
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.startRender(data);
    }

    @BridgeMethod(methodId = 4)
    @Override
    public void release() {
        // Forwards only the call itself; before a delegate exists it does nothing.
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.release();
    }

    @BridgeMethod(methodId = 7)
    @Override
    public void pauseRender(RenderData data) {
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.pauseRender(data);
    }

    @BridgeMethod(methodId = 8)
    @Override
    public void resumeRender(RenderData data) {
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.resumeRender(data);
    }

    @BridgeMethod(methodId = 9)
    @Override
    public void stopRender(RenderData data) {
        AdServerDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.stopRender(data);
    }
}
