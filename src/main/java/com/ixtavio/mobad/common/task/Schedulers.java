/*
 * Gives task code the same single background ScheduledExecutorService that ThreadUtils owns, so
 * every scheduled task shares one thread.
 */
package com.ixtavio.mobad.common.task;

import com.ixtavio.mobad.common.thread.ThreadUtils;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The shared scheduling thread (the same one as ThreadUtils).
 */
public class Schedulers {
    public static ScheduledExecutorService getDefault() {
        return ThreadUtils.getExecutor();
    }
}
