/*
 * True on Android 11, which is API level 30, and above.
 */
package com.ixtavio.mobad.core.util;

import android.os.Build;

/**
 * Embedding a Surface across processes (SurfaceControlViewHost) needs Android 11 or later.
 */
public class SurfaceSupport {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
