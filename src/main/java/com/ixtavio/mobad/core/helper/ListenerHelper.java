/*
 * Null-safe failure reporting for both the single-ad and the multi-ad load listeners; a null
 * listener means the failure is dropped without notice.
 */
package com.ixtavio.mobad.core.helper;

import com.ixtavio.mobad.ads.AdsLoader;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;

/**
 * Reports a failure to a load listener that may be null.
 */
public class ListenerHelper {

    public static void notifyFail(AdsLoader.AdListener2 listener, ResultData data, OnLoadExt ext) {
        if (listener != null) {
            listener.onFail(data, ext);
        }
    }

    /**
     * Same as the single-ad overload, for the listener of a several-ad load.
     */
    public static void notifyFail(AdsLoader.MultiAdListener listener, ResultData data, OnLoadExt ext) {
        if (listener != null) {
            listener.onFail(data, ext);
        }
    }
}
