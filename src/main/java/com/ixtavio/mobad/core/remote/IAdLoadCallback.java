/*
 * Single-ad load callback type; implementations extend the abstract Stub, which adds no members of
 * its own.
 */
package com.ixtavio.mobad.core.remote;

import com.ixtavio.mobad.core.callback.AdLoadListener;

/**
 * The callback for loading one ad, handed to the ads service through AdServer's loadAdWithListener.
 */
public interface IAdLoadCallback extends AdLoadListener {

    abstract class Stub implements IAdLoadCallback {
    }
}
