/*
 * Declares the five methods that WebExportActivityClient reaches through the bridge. The
 * @BridgeMethod ids 1 to 5 here match the numbers the client passes with this class name, and the
 * parameter lists match the client's argument arrays in order. Each body here only throws a
 * RuntimeException, so calling one directly on this class fails.
 */
package com.ixtavio.mobad.core.act;

import android.app.Activity;

import com.ixtavio.mobad.core.ipc.AdActionListener;
import com.ixtavio.mobad.core.ipc.VideoSource;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.process.bridge.annotation.BridgeMethod;

public class WebExportActivity extends Activity {

    @BridgeMethod(methodId = 1)
    public void showAdWeb(AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Id 2 is the only method that takes a VideoSource in place of the AdActionListener.
     */
    @BridgeMethod(methodId = 2)
    public void showWebWithVideo(AdDataContext adDataContext, ShowConfig showConfig, VideoSource videoSource) {
        throw new RuntimeException("Stub!");
    }

    @BridgeMethod(methodId = 3)
    public void showPrivacy(AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        throw new RuntimeException("Stub!");
    }

    @BridgeMethod(methodId = 4)
    public void showPermission(AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        throw new RuntimeException("Stub!");
    }

    @BridgeMethod(methodId = 5)
    public void showAppDesc(AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        throw new RuntimeException("Stub!");
    }
}
