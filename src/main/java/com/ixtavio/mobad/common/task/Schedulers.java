package com.ixtavio.mobad.common.task;

import com.ixtavio.mobad.common.thread.ThreadUtils;

import java.util.concurrent.ScheduledExecutorService;

/**
 * 共用的定时线程（与 ThreadUtils 同一个）
 */
public class Schedulers {
    public static ScheduledExecutorService getDefault() {
        return ThreadUtils.getExecutor();
    }
}
