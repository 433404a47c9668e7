/*
 * Logs bridge call timings: successes at debug level with their cost in milliseconds, failures at
 * info level together with the throwable.
 */
package com.ixtavio.mobad.core.util;

import com.ixtavio.cmn.an.log.LogTool;

/**
 * Records the time and failures of bridge calls.
 */
public class CallRecorder {
    private static final String TAG = "mcc_CallRecorder";

    public static void record(String name, long costMs) {
        LogTool.debug(TAG, name, "cost", costMs);
    }

    public static void recordError(String name, long costMs, Throwable t) {
        LogTool.info(TAG, name, "failed after", costMs, t);
    }
}
