// Stand-in for the ad SDK maker's common library (com.ixtavio.cmn.an), which no registry serves:
// runs a task on the shared background pool.
package com.ixtavio.cmn.an.thread;

public class ThreadPoolTool {
    public static void executeTask(Runnable task) {
        ThreadPool.execute(task);
    }
}
