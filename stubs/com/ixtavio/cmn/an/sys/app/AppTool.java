// Stand-in for the ad SDK maker's common library (com.ixtavio.cmn.an), which no registry serves:
// asks the PackageManager whether a package is installed.
package com.ixtavio.cmn.an.sys.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppTool {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
