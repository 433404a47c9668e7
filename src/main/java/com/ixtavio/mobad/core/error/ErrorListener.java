/*
 * Failure callback for a show call; dispatch hands the throwable over only when a listener is
 * present.
 */
package com.ixtavio.mobad.core.error;

/**
 * The callback for a failed show call.
 */
public interface ErrorListener {
    void onError(Throwable throwable);

    static void dispatch(ErrorListener listener, Throwable throwable) {
        if (listener != null) {
            listener.onError(throwable);
        }
    }
}
