package com.ixtavio.mobad.common.thread;

import com.ixtavio.mobad.common.util.MainThreadHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 后台定时线程与主线程投递
 */
public class ThreadUtils {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    public static ScheduledExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static void post(Runnable runnable) {
        MainThreadHelper.getHandler().post(runnable);
    }
}
