// Stand-in for the ad SDK maker's common library (com.ixtavio.cmn.an), which no registry serves:
// the activity's screen orientation (Configuration.ORIENTATION_*).
package com.ixtavio.cmn.an.tool.screen;

import android.app.Activity;

public class ScreenUtils {
    public static int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
