/*
 * A single shared instance keeps disconnect listeners in a copy-on-write list, and
 * notifyDisconnect calls each one synchronously, in registration order, on the caller's thread.
 */
package com.ixtavio.mobad.core.svc.connection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners when the connection to the ads service is lost.
 */
public class ConnectionMonitor {
    private static final ConnectionMonitor INSTANCE = new ConnectionMonitor();
    /**
     * Iteration runs over a snapshot, so a listener may unregister itself inside onDisconnect
     * without breaking the loop.
     */
    private final List<DisconnectListener> listeners = new CopyOnWriteArrayList<>();

    public interface DisconnectListener {
        void onDisconnect();
    }

    public static ConnectionMonitor getInstance() {
        return INSTANCE;
    }

    public void register(DisconnectListener listener) {
        listeners.add(listener);
    }

    public void unregister(DisconnectListener listener) {
        listeners.remove(listener);
    }

    public void notifyDisconnect() {
        for (DisconnectListener listener : listeners) {
            listener.onDisconnect();
        }
    }
}
