/*
 * Front for WebExportActivityClient that turns each web page request into a call that never
 * throws. Each call is timed. Bridge failures are logged, passed to the shared
 * BridgeExceptionHandler and dispatched through ErrorListener; other throwables are only
 * dispatched. The finally block always records the elapsed time. The client is built once in the
 * constructor with the shared BridgeConfig bundle and server filter, and all five methods use it.
 */
package com.ixtavio.mobad.core.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.ipc.AdActionListener;
import com.ixtavio.mobad.core.ipc.VideoSource;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.error.ErrorListener;
import com.ixtavio.mobad.core.util.BridgeConfig;
import com.ixtavio.mobad.core.util.BridgeExceptionHandler;
import com.ixtavio.mobad.core.util.CallRecorder;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public class WebExportDispatcher {

    private ErrorListener errorListener;
    private WebExportActivityClient client;

    /**
     * The bundle and the server filter are fetched once here. If BridgeConfig later hands out
     * different objects, this client does not see them.
     */
    public WebExportDispatcher(Context context) {
        Bundle bundle = BridgeConfig.getInstance().getBundle();
        client = new WebExportActivityClient(context, bundle);
        client.setServerFilter(BridgeConfig.getInstance().getServerFilter());
    }

    public void showAdWeb(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        long start = System.currentTimeMillis();
        try {
            client.showAdWeb(activity, adDataContext, showConfig, adActionListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            CallRecorder.recordError("WebExportActivity#showAdWeb", System.currentTimeMillis() - start, e);
            BridgeExceptionHandler.logException("mcc_WebExportActivityClient", "showAdWeb() fail", e);
            BridgeExceptionHandler.handleException(e, BridgeExceptionHandler.getInstance().getHandlerContext());
            ErrorListener.dispatch(errorListener, e);
        } catch (Throwable t) {
            CallRecorder.recordError("WebExportActivity#showAdWeb", System.currentTimeMillis() - start, t);
            ErrorListener.dispatch(errorListener, t);
        } finally {
            // Elapsed time is measured again here, so for a call that fails at 25 ms, recordError
            // and this record each see about 25 ms plus the time the catch block took.
            CallRecorder.record("WebExportActivity#showAdWeb", System.currentTimeMillis() - start);
        }
    }

    public void showWebWithVideo(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, VideoSource videoSource) {
        long start = System.currentTimeMillis();
        try {
            // Maps to bridge id 2, where the VideoSource takes the listener's place in the
            // arguments.
            client.showWebWithVideo(activity, adDataContext, showConfig, videoSource);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            BridgeExceptionHandler.logException("mcc_WebExportActivityClient", "showWebWithVideo() fail", e);
            BridgeExceptionHandler.handleException(e, BridgeExceptionHandler.getInstance().getHandlerContext());
            ErrorListener.dispatch(errorListener, e);
        } catch (Throwable t) {
            ErrorListener.dispatch(errorListener, t);
        } finally {
            CallRecorder.record("WebExportActivity#showWebWithVideo", System.currentTimeMillis() - start);
        }
    }

    /**
     * Bridge id 5. The log text and the record name both carry showAppDesc, so this page's logs
     * and timings can be matched.
     */
    public void showAppDesc(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        long start = System.currentTimeMillis();
        try {
            client.showAppDesc(activity, adDataContext, showConfig, adActionListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            BridgeExceptionHandler.logException("mcc_WebExportActivityClient", "showAppDesc() fail", e);
            BridgeExceptionHandler.handleException(e, BridgeExceptionHandler.getInstance().getHandlerContext());
            ErrorListener.dispatch(errorListener, e);
        } catch (Throwable t) {
            ErrorListener.dispatch(errorListener, t);
        } finally {
            CallRecorder.record("WebExportActivity#showAppDesc", System.currentTimeMillis() - start);
        }
    }

    /**
     * Bridge id 4, with the same pattern as the other page methods.
     */
    public void showPermission(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        long start = System.currentTimeMillis();
        try {
            client.showPermission(activity, adDataContext, showConfig, adActionListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            BridgeExceptionHandler.logException("mcc_WebExportActivityClient", "showPermission() fail", e);
            BridgeExceptionHandler.handleException(e, BridgeExceptionHandler.getInstance().getHandlerContext());
            ErrorListener.dispatch(errorListener, e);
        } catch (Throwable t) {
            ErrorListener.dispatch(errorListener, t);
        } finally {
            CallRecorder.record("WebExportActivity#showPermission", System.currentTimeMillis() - start);
        }
    }

    /**
     * Bridge id 3. The log text and the record name both carry showPrivacy.
     */
    public void showPrivacy(Activity activity, AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        long start = System.currentTimeMillis();
        try {
            client.showPrivacy(activity, adDataContext, showConfig, adActionListener);
        } catch (BridgeExecuteException | BridgeDispatchException e) {
            BridgeExceptionHandler.logException("mcc_WebExportActivityClient", "showPrivacy() fail", e);
            BridgeExceptionHandler.handleException(e, BridgeExceptionHandler.getInstance().getHandlerContext());
            ErrorListener.dispatch(errorListener, e);
        } catch (Throwable t) {
            ErrorListener.dispatch(errorListener, t);
        } finally {
            CallRecorder.record("WebExportActivity#showPrivacy", System.currentTimeMillis() - start);
        }
    }
}
