/*
 * Runs a task on a ScheduledExecutorService once a given number of milliseconds has passed. start,
 * cancel and release synchronize on the timer, so they can be called from any thread.
 */
package com.ixtavio.mobad.common.task;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A timeout timer. After start, task runs when the time is up. start again restarts the count,
 * cancel stops it, and after release it no longer counts.
 */
public class TimeoutTimer {
    private final ScheduledExecutorService scheduler;
    private final Runnable task;
    /**
     * At most one pending schedule exists; it is null when nothing is counting down.
     */
    private ScheduledFuture<?> future;
    private boolean released;

    public TimeoutTimer(ScheduledExecutorService scheduler, Runnable task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    public synchronized void start(long timeoutMs) {
        // Any earlier countdown is dropped first, so calling start twice leaves only the newer
        // deadline.
        cancel();
        // After release, start only cancels and never schedules again.
        if (!released) {
            future = scheduler.schedule(task, timeoutMs, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void cancel() {
        if (future != null) {
            // false means a task that is already running is allowed to finish; only a task not yet
            // started is prevented.
            future.cancel(false);
            future = null;
        }
    }

    public synchronized void release() {
        released = true;
        cancel();
    }
}
