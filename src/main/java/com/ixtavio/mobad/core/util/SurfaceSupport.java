package com.ixtavio.mobad.core.util;

import android.os.Build;

/**
 * 跨进程嵌入 Surface（SurfaceControlViewHost）需要 Android 11 及以上
 */
public class SurfaceSupport {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
