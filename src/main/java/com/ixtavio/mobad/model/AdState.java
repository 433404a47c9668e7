/*
 * Read access to an ad object's state code.
 */
package com.ixtavio.mobad.model;

/**
 * An ad object's states: 3 showing, 5 destroyed (see AbstractAd).
 */
public interface AdState {
    int getState();
}
