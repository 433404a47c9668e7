package com.ixtavio.mobad.core.ipc;

import com.ixtavio.mobad.core.bridge.AdShowListener;

/**
 * Ad event listener.
 */
public class AdEventListener {

    /**
     * The event listener of the show screen, implemented by BaseAdListener.
     */
    public abstract static class AdListener2 implements AdShowListener {
    }
}
