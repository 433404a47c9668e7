/*
 * Picks an application context, preferring the activity's; returns null when there is no activity
 * and adParams or its context is null.
 */
package com.ixtavio.mobad.core.util;

import android.app.Activity;
import android.content.Context;

import com.ixtavio.mobad.AdParams;

/**
 * The application context an ad uses: taken from the activity, else from the ad parameters.
 */
public class ContextUtils {
    public static Context getContext(Activity activity, AdParams adParams) {
        if (activity != null) {
            return activity.getApplicationContext();
        }
        return adParams == null || adParams.context == null ? null : adParams.context.getApplicationContext();
    }
}
