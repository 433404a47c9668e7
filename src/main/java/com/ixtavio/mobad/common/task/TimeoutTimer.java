package com.ixtavio.mobad.common.task;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 超时计时器：start 后到时执行 task；再次 start 重新计时，cancel 取消，release 后不再计时
 */
public class TimeoutTimer {
    private final ScheduledExecutorService scheduler;
    private final Runnable task;
    private ScheduledFuture<?> future;
    private boolean released;

    public TimeoutTimer(ScheduledExecutorService scheduler, Runnable task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    public synchronized void start(long timeoutMs) {
        cancel();
        if (!released) {
            future = scheduler.schedule(task, timeoutMs, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void cancel() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }

    public synchronized void release() {
        released = true;
        cancel();
    }
}
