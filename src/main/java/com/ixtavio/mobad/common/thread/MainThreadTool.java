package com.ixtavio.mobad.common.thread;

import android.os.Looper;

/**
 * 在主线程执行：已在主线程时直接执行
 */
public class MainThreadTool {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadUtils.post(runnable);
        }
    }
}
