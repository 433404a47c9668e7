package com.ixtavio.mobad.common.util;

import android.os.Handler;

/**
 * 在 handler 上延时执行的任务；再次 schedule 重新计时
 */
public class DelayedTask {
    private final Handler handler;
    private final Runnable task;

    public DelayedTask(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    public void schedule(long delayMs) {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMs);
    }

    public void cancel() {
        handler.removeCallbacks(task);
    }
}
