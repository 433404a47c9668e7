package com.ixtavio.mobad.common.thread;

import android.os.Looper;

/**
 * 在主线程执行：runOnUiThread 已在主线程时直接执行，post 总是排队
 */
public class MainThreadTool {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadUtils.post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        ThreadUtils.post(runnable);
    }
}
