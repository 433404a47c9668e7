/*
 * Runs the ad SDK usage examples under Robolectric and prints their callbacks and results instead
 * of asserting on them, so a test fails only if a call throws. example() registers the ads app's
 * server, initialises the SDK, requests one ad and reads the core version that gets reported.
 * rewardVideo() loads a reward video, shows it and clicks through the screen that opens. Both
 * create AdServiceProvider first, because Robolectric creates no content providers unless asked.
 */
package com.ixtavio.mobad;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;


import com.ixtavio.ads.service.AdServiceProvider;
import com.ixtavio.ads.service.AdShowScreen;
import com.ixtavio.mobad.ad.loader.AdLoader;
import com.ixtavio.mobad.ad.params.AdBaseParams;
import com.ixtavio.mobad.ads.AdsConstants;
import com.ixtavio.mobad.ads.AdsLoader;
import com.ixtavio.mobad.base.AbstractAd;
import com.ixtavio.mobad.core.reward.RewardVideoAd;
import com.ixtavio.mobad.ads.AdsModel;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.model.utils.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The README's ad SDK example under Robolectric: mvn -B -q test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {

    @Test
    public void example() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Whichever callback runs counts this down, so the test waits for one result, whether
        // success or failure.
        final CountDownLatch done = new CountDownLatch(1);
        // A device creates the ads app's provider at start; Robolectric needs it asked for.
        Robolectric.setupContentProvider(AdServiceProvider.class);
        // Registered before init2, so initialisation already sees the server.
        installAdsApp(context);
        // README example: start
        AdsModel.getInstance().init2(context);
        AdsLoader loader = new AdsLoader(context, "reward-1");
        loader.fetchAd(new CoreAdRequest("pos-1", "reward-1", 5, 1, 5000), new AdsLoader.AdListener2() {
            @Override
            public void onSuccess(CoreAdResponse response, AdHelper.AdHelperData helperData, OnLoadExt ext) {
                System.out.println("loaded: " + response);
                done.countDown();
            }

            @Override
            public void onFail(ResultData resultData, OnLoadExt ext) {
                System.out.println("failed: " + resultData);
                done.countDown();
            }
        });
        // README example: end
        done.await(10, TimeUnit.SECONDS);
        // README example: once init has finished, the core version that the ads app reports
        for (int i = 0; i < 100 && AdsModel.getInstance().getCoreVerCode() == -1; i++) Thread.sleep(50);
        // The latch wait above returns after at most 10 s without failing the test. The poll then
        // allows up to 100 × 50 ms = 5 s more for the version to leave -1, and -1 is printed if it
        // never does.
        System.out.println("core version: " + AdsModel.getInstance().getCoreVerCode());
    }

    /** A device has the ads app installed with its server; Robolectric needs the server registered. */
    static void installAdsApp(Context context) throws Exception {
        // Robolectric's package manager resolves only components that have been added to it.
        ShadowPackageManager pm = Shadows.shadowOf(context.getPackageManager());
        ComponentName server = new ComponentName(AdsConstants.ADS_PACKAGE_NAME, AdsConstants.ADS_PACKAGE_NAME + ".Server");
        // addServiceIfNotPresent makes repeated calls harmless, and the intent filter lets an
        // intent carrying SERVER_ACTION resolve to this component.
        pm.addServiceIfNotPresent(server);
        pm.addIntentFilterForService(server, new IntentFilter(AdsConstants.SERVER_ACTION));
    }

    @Test
    public void rewardVideo() throws Exception {
        Robolectric.setupContentProvider(AdServiceProvider.class);
        // setupActivity brings the activity to the resumed state, so the ad can start a screen
        // from it and Robolectric records that start.
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdsModel.getInstance().init2(activity);
        // README example: reward video
        RewardVideoAd ad = new RewardVideoAd(activity, new AdBaseParams("pos-1", 1), "reward-1",
                new AdLoader(), new AdParams(activity, 5000));
        ad.setListener(new PrintingListener());
        ad.load();
        // ... once onAdLoaded has been printed:
        // ad.show();
        // README example: end
        for (int i = 0; i < 100 && !ad.hasLoaded(); i++) Thread.sleep(50);
        // Called after at most 100 × 50 ms = 5 s of polling, whether or not the ad has reported
        // that it loaded.
        ad.show();
        // The system opens the ads app's show screen; Robolectric opens it when asked.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        // setup() takes the show screen through create, start and resume with the intent the ad
        // sent, so it receives that intent's extras.
        Activity screen = Robolectric.buildActivity(AdShowScreen.class, intent).setup().get();
        // Runs the tasks posted while the screen was starting, so its views exist before they are
        // searched.
        ShadowLooper.idleMainLooper();
        // Takes the first child of the content frame, which is the screen's root layout.
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Clicks the root's last child, so the test depends on the show screen adding its
        // clickable control last.
        page.getChildAt(page.getChildCount() - 1).performClick();
        // Runs whatever the click posted, so its callbacks print before the test ends.
        ShadowLooper.idleMainLooper();
    }

    /** Prints each callback of the ad. */
    static class PrintingListener implements AbstractAd.Listener {
        @Override
        public void onAdLoaded() {
            System.out.println("onAdLoaded");
        }

        @Override
        public void onAdFailed(int code, String msg) {
            System.out.println("onAdFailed " + code + " " + msg);
        }

        @Override
        public void onAdShow() {
            System.out.println("onAdShow");
        }

        @Override
        public void onAdClick() {
            System.out.println("onAdClick");
        }

        @Override
        public void onVideoStart() {
            System.out.println("onVideoStart");
        }

        @Override
        public void onVideoComplete() {
            System.out.println("onVideoComplete");
        }

        @Override
        public void onVideoError(String msg) {
            System.out.println("onVideoError " + msg);
        }

        @Override
        public void onVideoClosed(long position) {
            System.out.println("onVideoClosed " + position);
        }

        @Override
        public void onReward(Object[] args) {
            System.out.println("onReward");
        }

        @Override
        public void onWebShow() {
            System.out.println("onWebShow");
        }

        @Override
        public void onWebClose() {
            System.out.println("onWebClose");
        }

        @Override
        public void onAdClose() {
            System.out.println("onAdClose");
        }
    }
}
