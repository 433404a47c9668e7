// Stand-in for the ad SDK maker's common library (com.ixtavio.cmn.an), which no registry serves:
// asks the ConnectivityManager whether the device is online.
package com.ixtavio.cmn.an.tool.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
