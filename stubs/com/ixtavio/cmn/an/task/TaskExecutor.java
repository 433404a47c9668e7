// Stand-in for the ad SDK maker's common library (com.ixtavio.cmn.an), which no registry serves:
// runs tasks one after another on a background thread.
package com.ixtavio.cmn.an.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
