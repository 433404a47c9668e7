/*
 * Holds a single flag saying whether the ads service can be used. It starts true, and setAvailable
 * changes it from any thread.
 */
package com.ixtavio.mobad.ads;

/**
 * Whether the ads service can be reached. It is set unavailable after a failed dispatch, and
 * available again when the service asks for an update.
 */
public class CoreHolder {
    /**
     * Volatile, so a write made on one thread is seen by reads on other threads without locking.
     */
    private volatile boolean available = true;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
