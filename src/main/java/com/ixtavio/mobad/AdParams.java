/*
 * Holds the Android Context and the load timeout that an ad uses. Both fields are final and are
 * set only by the constructor.
 */
package com.ixtavio.mobad;

import android.content.Context;

/**
 * The media's ad parameters: the context and the load timeout (milliseconds, 0 for the default).
 */
public class AdParams {
    public final Context context;
    public final long timeout;

    public AdParams(Context context, long timeout) {
        this.context = context;
        this.timeout = timeout;
    }
}
