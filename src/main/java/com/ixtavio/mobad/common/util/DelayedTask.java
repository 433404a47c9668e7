/*
 * Posts one Runnable to a Handler after a delay. At most one post of it is pending at a time.
 */
package com.ixtavio.mobad.common.util;

import android.os.Handler;

/**
 * A task run after a delay on a handler. Scheduling it again restarts the delay.
 */
public class DelayedTask {
    private final Handler handler;
    private final Runnable task;

    public DelayedTask(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    public void schedule(long delayMs) {
        // Removing first drops every pending post of this same Runnable. Calling schedule(500) and
        // then schedule(200) runs the task once, 200 ms after the second call.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMs);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
