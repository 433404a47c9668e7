/*
 * Runs an asynchronous action and tracks its outcome. start launches a run only when no recent run
 * is still going and the retry budget is not spent. The action reports through the Callback it is
 * given; run numbers make sure that only the newest run's report changes state. failures counts
 * failed runs in a row and is reset by a success.
 */
package com.ixtavio.mobad.common.task;

import android.os.SystemClock;

/**
 * A task with state. start while running does not run it again. After a failure start may run it
 * again, until the failures exceed maxRetry. A run with no result past timeLimit counts as lost
 * and may be started again.
 */
public class StateTask {

    /**
     * Must eventually call onSuccess or onFail on the callback it receives. If it never does, the
     * task stays RUNNING until timeLimit passes.
     */
    public interface Action {
        void execute(Callback callback);
    }

    public interface Callback {
        void onSuccess();

        void onFail();
    }

    private static final int IDLE = 0;
    private static final int RUNNING = 1;
    private static final int SUCCEEDED = 2;
    private static final int FAILED = 3;
    /** Failed more than maxRetry times: start does nothing any more. */
    private static final int EXHAUSTED = 4;

    private final Action action;
    /**
     * Once failures exceeds this, the task is exhausted for good. With maxRetry 2, the third
     * failed run in a row makes it EXHAUSTED.
     */
    private final int maxRetry;
    private final long timeLimit;
    private int state = IDLE;
    private int failures;
    private long startedAt;
    /** Each run's callback carries its number; a callback of an older run is ignored. */
    private int run;

    public StateTask(Action action) {
        // With these limits failures can never exceed maxRetry, and elapsed time is always below
        // timeLimit. The task is therefore never exhausted, and a running run is never treated as
        // lost.
        this(action, Integer.MAX_VALUE, Long.MAX_VALUE);
    }

    public StateTask(Action action, int maxRetry, long timeLimit) {
        this.action = action;
        this.maxRetry = maxRetry;
        this.timeLimit = timeLimit;
    }

    /**
     * Runs the action, unless a run is still within its time limit or the retries are used up.
     */
    public void start() {
        final int thisRun;
        synchronized (this) {
            if (state == EXHAUSTED) {
                return;
            }
            // Uses elapsedRealtime, which is monotonic and keeps counting through deep sleep. A
            // run older than timeLimit is taken over by a new one.
            if (state == RUNNING && SystemClock.elapsedRealtime() - startedAt < timeLimit) {
                return;
            }
            state = RUNNING;
            startedAt = SystemClock.elapsedRealtime();
            // Raising run means any callback from an older run no longer matches, so a lost run
            // that reports late cannot overwrite the new run's result.
            thisRun = ++run;
        }
        // The action is called outside the lock, so it may report synchronously or call start
        // again without deadlocking on this object.
        action.execute(new Callback() {
            @Override
            public void onSuccess() {
                synchronized (StateTask.this) {
                    if (thisRun == run && state == RUNNING) {
                        failures = 0;
                        state = SUCCEEDED;
                    }
                }
            }

            @Override
            public void onFail() {
                synchronized (StateTask.this) {
                    if (thisRun == run && state == RUNNING) {
                        failures++;
                        // The state is FAILED while failures is at most maxRetry; after that start
                        // refuses for good.
                        state = failures > maxRetry ? EXHAUSTED : FAILED;
                    }
                }
            }
        });
    }
}
