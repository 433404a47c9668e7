package com.ixtavio.mobad.core.remote.multi;

import com.ixtavio.mobad.core.callback.AdRequestListener;

/**
 * The callback for loading several ads, handed to the ads service through AdServer's loadAd.
 */
public interface IMultiAdLoadCallback extends AdRequestListener {
}
