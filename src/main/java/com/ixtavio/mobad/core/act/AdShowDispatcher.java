/*
 * Wraps AdShowActivityClient so that show requests never throw to the caller. Each call is timed,
 * and any failure is recorded, passed to the registered ErrorListener and swallowed. The client is
 * built once in the constructor from the shared BridgeConfig bundle and server filter.
 * setErrorListener must run before a show for that show's failures to reach a listener, and
 * release drops both references.
 */
package com.ixtavio.mobad.core.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.ipc.AdActionListener;
import com.ixtavio.mobad.core.bridge.AdShowListener;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.error.ErrorListener;
import com.ixtavio.mobad.core.util.BridgeConfig;
import com.ixtavio.mobad.core.util.BridgeExceptionHandler;
import com.ixtavio.mobad.core.util.CallRecorder;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public class AdShowDispatcher {

    private ErrorListener errorListener;
    private AdShowActivityClient client;

    public AdShowDispatcher(Context context) {
        Bundle bundle = BridgeConfig.getInstance().getBundle();
        client = new AdShowActivityClient(context, bundle);
        client.setServerFilter(BridgeConfig.getInstance().getServerFilter());
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * After release, client is null, so a later showAd throws a NullPointerException inside the
     * try; the Throwable branch records it and dispatches it with a null listener.
     */
    public void release() {
        client = null;
        errorListener = null;
    }

    public void showAd(Activity activity, AdDataContext adDataContext, ShowConfig showConfig,
        AdShowListener callback, AdActionListener adActionListener) {
        long start = System.currentTimeMillis();
        try {
            client.showAd(activity, adDataContext, showConfig, callback, adActionListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            CallRecorder.recordError("AdShowActivity#showAd", System.currentTimeMillis() - start, e);
            BridgeExceptionHandler.logException("mcc_AdShowActivityClient", "show exception", e);
            BridgeExceptionHandler.handleException(e, BridgeExceptionHandler.getInstance().getHandlerContext());
            ErrorListener.dispatch(errorListener, e);
        } catch (Throwable t) {
            CallRecorder.recordError("AdShowActivity#showAd", System.currentTimeMillis() - start, t);
            ErrorListener.dispatch(errorListener, t);
        } finally {
            // Runs on success and on failure alike, so a call that fails after 40 ms is recorded
            // twice, once by recordError and once here, each with about 40 ms.
            CallRecorder.record("AdShowActivity#showAd", System.currentTimeMillis() - start);
        }
    }

    /**
     * Same flow as showAd with its own record names; the client sends this one as method number 2.
     */
    public void showInterstitial(Activity activity, AdDataContext adDataContext,
                                 ShowConfig showConfig, AdShowListener callback, AdActionListener adActionListener) {
        long start = System.currentTimeMillis();
        try {
            client.showInterstitial(activity, adDataContext, showConfig, callback, adActionListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            CallRecorder.recordError("AdShowActivity#showInterstitial", System.currentTimeMillis() - start, e);
            BridgeExceptionHandler.logException("mcc_AdShowActivityClient", "show exception", e);
            BridgeExceptionHandler.handleException(e, BridgeExceptionHandler.getInstance().getHandlerContext());
            ErrorListener.dispatch(errorListener, e);
        } catch (Throwable t) {
            CallRecorder.recordError("AdShowActivity#showInterstitial", System.currentTimeMillis() - start, t);
            ErrorListener.dispatch(errorListener, t);
        } finally {
            CallRecorder.record("AdShowActivity#showInterstitial", System.currentTimeMillis() - start);
        }
    }
}
