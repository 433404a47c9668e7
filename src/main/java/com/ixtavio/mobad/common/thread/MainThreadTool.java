/*
 * Sends Runnables to the main thread through ThreadUtils, which uses MainThreadHelper's Handler.
 */
package com.ixtavio.mobad.common.thread;

import android.os.Looper;

/**
 * Runs on the main thread. runOnUiThread runs at once when already on it, and post always queues.
 */
public class MainThreadTool {
    public static void runOnUiThread(Runnable runnable) {
        // Runs inline when the calling thread's Looper is the main Looper. A background thread
        // with no Looper gets null and goes to the queue.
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
