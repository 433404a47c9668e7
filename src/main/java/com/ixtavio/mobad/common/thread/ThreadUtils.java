/*
 * Owns the single background scheduler and posts work to the main thread.
 */
package com.ixtavio.mobad.common.thread;

import com.ixtavio.mobad.common.util.MainThreadHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The background scheduling thread and posting to the main thread.
 */
public class ThreadUtils {
    /**
     * Created when the class loads and not shut down in this class. It runs tasks one at a time,
     * so a slow task delays every later scheduled one, including timeout tasks.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    public static ScheduledExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static void post(Runnable runnable) {
        // Always queues, even when called on the main thread.
        MainThreadHelper.getHandler().post(runnable);
    }
}
