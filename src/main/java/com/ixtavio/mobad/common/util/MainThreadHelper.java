/*
 * Lazily creates one process-wide Handler on the main Looper, and offers the same inline-or-queue
 * run as MainThreadTool.
 */
package com.ixtavio.mobad.common.util;

import android.os.Handler;
import android.os.Looper;

import com.ixtavio.mobad.common.thread.MainThreadTool;

/**
 * The main-thread Handler, and running on the main thread.
 */
public class MainThreadHelper {
    private static Handler handler;

    /**
     * Synchronized, so threads racing on the first call still share one Handler.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void runOnMainThread(Runnable runnable) {
        MainThreadTool.runOnUiThread(runnable);
    }
}
