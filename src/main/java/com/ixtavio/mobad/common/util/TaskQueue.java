/*
 * Serializes asynchronous work. At most one Task is outstanding, and any number of requests made
 * meanwhile collapse into a single follow-up. The handler receives each Task on the main thread
 * after delayMs, and must end it with complete or cancel. Until then every later request only sets
 * pending.
 */
package com.ixtavio.mobad.common.util;

/**
 * Handles one task at a time. Requests made while one is handled merge into one, handled after
 * the current task completes or is cancelled. Handling runs on the main thread after delayMs.
 */
public class TaskQueue {

    public interface TaskHandler {
        void handle(Task task);
    }

    /**
     * An inner class, so each Task finishes through the TaskQueue that created it. complete and
     * cancel have the same effect.
     */
    public class Task {
        private boolean done;

        public void complete() {
            finish(this);
        }

        public void cancel() {
            finish(this);
        }
    }

    private final TaskHandler handler;
    private final long delayMs;
    private Task running;
    /**
     * Only a flag, not a count: three requests made during one task produce one follow-up run.
     */
    private boolean pending;

    public TaskQueue(TaskHandler handler, long delayMs) {
        this.handler = handler;
        this.delayMs = delayMs;
    }

    public synchronized void request() {
        // A task is active, including one that is still waiting for its delayed post. The request
        // is folded into pending.
        if (running != null) {
            pending = true;
            return;
        }
        final Task task = new Task();
        running = task;
        // Posted to the main Handler, so handle always runs on the main thread even when request
        // is called from another thread.
        MainThreadHelper.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.handle(task);
            }
        }, delayMs);
    }

    private void finish(Task task) {
        synchronized (this) {
            // Ignores a second complete or cancel, and any call on a Task that is no longer the
            // active one. This stops one task from finishing another.
            if (task.done || task != running) {
                return;
            }
            task.done = true;
            running = null;
            if (!pending) {
                return;
            }
            pending = false;
        }
        // Called after the lock is released; it takes the lock again. Because running is now null,
        // it starts the merged follow-up at once. For example: task A is active, two more requests
        // arrive, A.complete runs, and one task B is posted.
        request();
    }
}
