// Stand-in for the ad SDK maker's common library (com.ixtavio.cmn.an), which no registry serves:
// the activity's display state: 1 in multi-window mode, else 0.
package com.ixtavio.cmn.an.ui.screen;

import android.app.Activity;

public class ScreenTool {
    public static int getDisplayState(Activity activity) {
        return activity.isInMultiWindowMode() ? 1 : 0;
    }
}
