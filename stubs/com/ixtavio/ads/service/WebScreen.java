// Stand-in for the ads app's web screen (an ad service, not rebuilt here), answering the action
// com.ixtavio.ads.mob.core.web. It shows the page kind it was asked for (ad web, web with video,
// privacy, permission, app description) and reports show and close to a web listener.
package com.ixtavio.ads.service;

import android.app.Activity;
import android.os.Bundle;

import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;
import com.ixtavio.mobad.core.ipc.AdActionListener;
import com.ixtavio.mobad.core.ipc.VideoSource;
import com.ixtavio.process.bridge.annotation.BridgeMethod;

public class WebScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdShowScreen.runCall(this);
    }

    @BridgeMethod(methodId = 1)
    public void showAdWeb(AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        open("广告网页", adDataContext, adActionListener);
    }

    @BridgeMethod(methodId = 2)
    public void showWebWithVideo(AdDataContext adDataContext, ShowConfig showConfig, VideoSource videoSource) {
        open("带视频的网页", adDataContext, null);
    }

    @BridgeMethod(methodId = 3)
    public void showPrivacy(AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        open("隐私政策", adDataContext, adActionListener);
    }

    @BridgeMethod(methodId = 4)
    public void showPermission(AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        open("应用权限", adDataContext, adActionListener);
    }

    @BridgeMethod(methodId = 5)
    public void showAppDesc(AdDataContext adDataContext, ShowConfig showConfig, AdActionListener adActionListener) {
        open("应用介绍", adDataContext, adActionListener);
    }

    private void open(String kind, AdDataContext adDataContext, AdActionListener listener) {
        final AdActionListener.WebListener web = listener instanceof AdActionListener.WebListener ? (AdActionListener.WebListener) listener : null;
        AdShowScreen.page(this, kind + " " + adDataContext.requestId, v -> { }, v -> {
            if (web != null) AdShowScreen.report(() -> web.onWebClose(new OnCloseExt()));
            finish();
        });
        if (web != null) AdShowScreen.report(() -> web.onWebShow(new OnShowExt(kind), null));
    }
}
