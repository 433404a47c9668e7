package com.ixtavio.mobad.common.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 共用的定时线程
 */
public class Schedulers {
    private static final ScheduledExecutorService DEFAULT = Executors.newSingleThreadScheduledExecutor();

    public static ScheduledExecutorService getDefault() {
        return DEFAULT;
    }
}
