// Stand-in for the ads app's ad show screen (an ad service, not rebuilt here), answering the
// action com.ixtavio.ads.mob.core.show. It plays a placeholder "video" for the ad it was asked
// for: it reports show, video start, video complete and reward to the listener it was handed, a
// tap on the ad as a click, and the close button as video close and close.
package com.ixtavio.ads.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavio.mobad.core.bridge.AdShowListener;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.entity.ext.OnClickExt;
import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnRewardExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;
import com.ixtavio.mobad.core.entity.ext.OnVideoPlayExt;
import com.ixtavio.mobad.core.ipc.AdActionListener;
import com.ixtavio.process.bridge.annotation.BridgeMethod;
import com.ixtavio.process.bridge.client.BaseActivityClient;
import com.ixtavio.process.bridge.client.BaseServiceClient;

public class AdShowScreen extends Activity {
    static final long VIDEO_LENGTH = 15000;
    private AdShowListener listener;

    /** Runs the bridge call that started this screen. */
    static void runCall(Activity screen) {
        BaseActivityClient.PendingCall call = BaseActivityClient.takeCall(screen.getIntent());
        try {
            BaseServiceClient.invoke(screen, call.methodId, call.args);
        } catch (Exception e) {
            Log.w("AdsScreen", "bad call", e);
            screen.finish();
        }
    }

    /** A page: its text, a tap handler on it, and a close button. */
    static void page(Activity screen, String text, View.OnClickListener onTap, View.OnClickListener onClose) {
        LinearLayout layout = new LinearLayout(screen);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView content = new TextView(screen);
        content.setText(text);
        content.setPadding(48, 48, 48, 48);
        content.setOnClickListener(onTap);
        layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(screen);
        close.setText("关闭");
        close.setOnClickListener(onClose);
        layout.addView(close);
        screen.setContentView(layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        runCall(this);
    }

    @BridgeMethod(methodId = 1)
    public void showAd(AdDataContext adDataContext, ShowConfig showConfig, AdShowListener callback, AdActionListener actionListener) {
        play(adDataContext, callback);
    }

    @BridgeMethod(methodId = 2)
    public void showInterstitial(AdDataContext adDataContext, ShowConfig showConfig, AdShowListener callback, AdActionListener actionListener) {
        play(adDataContext, callback);
    }

    private void play(AdDataContext adDataContext, AdShowListener callback) {
        listener = callback;
        page(this, "视频广告 " + adDataContext.requestId, v -> report(() -> listener.onClick(new OnClickExt())), v -> {
            report(() -> {
                listener.onProcessClose(new OnVideoPlayExt(VIDEO_LENGTH));
                listener.onClose(new OnCloseExt());
            });
            finish();
        });
        report(() -> {
            listener.onShow(new OnShowExt("video"), null);
            listener.onProcessStart(new OnVideoPlayExt(0));
            listener.onProcessComplete(new OnVideoPlayExt(VIDEO_LENGTH));
            listener.onReward(new OnRewardExt());
        });
    }

    interface Report {
        void run() throws RemoteException;
    }

    static void report(Report report) {
        try {
            report.run();
        } catch (RemoteException e) {
            Log.w("AdsScreen", "listener gone", e);
        }
    }
}
