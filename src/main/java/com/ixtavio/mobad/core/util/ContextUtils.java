package com.ixtavio.mobad.core.util;

import android.app.Activity;
import android.content.Context;

import com.ixtavio.mobad.AdParams;

/**
 * 广告使用的应用上下文：取自 activity，没有时取自广告参数
 */
public class ContextUtils {
    public static Context getContext(Activity activity, AdParams adParams) {
        if (activity != null) {
            return activity.getApplicationContext();
        }
        return adParams == null || adParams.context == null ? null : adParams.context.getApplicationContext();
    }
}
