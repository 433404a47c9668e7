/*
 * Tests RewardVideoAd through loading, showing, closing and destroying, against the provider's
 * service, with a Recorder that turns each callback into a string in events. Showing only starts
 * an intent, which the tests take from the shadow application and build into an activity by hand.
 * Closing clicks the last child of the screen's page. Some tests replace the AdServer delegate so
 * that it returns an expired ad or holds requests unanswered. The last test opens each
 * AdShowHandler web page from an activity and from the application context, where a TransActivity
 * comes first.
 */
package com.ixtavio.mobad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtavio.ads.service.AdServiceProvider;
import com.ixtavio.ads.service.AdShowScreen;
import com.ixtavio.ads.service.WebScreen;
import com.ixtavio.cmn.an.transactivity.api.TransActivity;
import com.ixtavio.mobad.ad.listener.AdShowHandler;
import com.ixtavio.mobad.ad.loader.AdLoader;
import com.ixtavio.mobad.ad.params.AdBaseParams;
import com.ixtavio.mobad.ads.AdsModel;
import com.ixtavio.mobad.base.AbstractAd;
import com.ixtavio.ads.service.LocalAdServerDelegate;
import com.ixtavio.mobad.core.callback.AdLoadListener;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.svc.AdServer;
import com.ixtavio.mobad.core.reward.RewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    Activity activity;
    RewardVideoAd ad;
    /**
     * A copy-on-write list, because callbacks may be added from other threads while the test
     * thread polls it.
     */
    final List<String> events = new CopyOnWriteArrayList<>();

    /** Records each callback as its name, with the code for a failure. */
    class Recorder extends AdsExample.PrintingListener {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(int code, String msg) {
            events.add("failed " + code);
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onVideoStart() {
            events.add("start");
        }

        @Override
        public void onVideoComplete() {
            events.add("complete");
        }

        @Override
        public void onReward(Object[] args) {
            events.add("reward");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }
    }

    /**
     * Each test starts with a freshly registered provider, a new activity, init2, and a new ad
     * bound to that activity with its own Recorder.
     */
    @Before
    public void start() {
        Robolectric.setupContentProvider(AdServiceProvider.class);
        activity = Robolectric.setupActivity(Activity.class);
        AdsModel.getInstance().init2(activity);
        ad = new RewardVideoAd(activity, new AdBaseParams("pos-1", 1), "reward-1", new AdLoader(), new AdParams(activity, 5000));
        ad.setListener(new Recorder());
    }

    /**
     * Polls up to 100 times at 50 ms for the first event, removes it and requires "loaded", so
     * later checks see only what happens after the load.
     */
    void loadAndWait() throws InterruptedException {
        ad.load();
        for (int i = 0; i < 100 && events.isEmpty(); i++) Thread.sleep(50);
        assertEquals("loaded", events.remove(0));
    }

    /** Opens the show screen the ad asked for, as the system would. */
    Activity openScreen(Class<? extends Activity> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be opened only
        // once; resolving it confirms that the intent targets the expected activity class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // After setup the main looper is idled, so work the screen posts while starting has run
        // before the test goes on.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    static ViewGroup page(Activity screen) {
        // The page is the first child of the content view; close() relies on the close control
        // being the page's last child.
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void close(Activity screen) {
        ViewGroup page = page(screen);
        page.getChildAt(page.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A full show must report show, start, complete, reward and close in that order, with the
     * state SHOWING once the screen opens and CLOSED after the close click.
     */
    @Test
    public void loadsShowsRewardsAndClosesOnce() throws Exception {
        loadAndWait();
        ad.show();
        Activity screen = openScreen(AdShowScreen.class);
        assertEquals(AbstractAd.STATE_SHOWING, ad.getState());
        close(screen);
        assertEquals("[show, start, complete, reward, close]", events.toString());
        assertEquals(AbstractAd.STATE_CLOSED, ad.getState());
    }

    /**
     * Show before any load fails with 10006. Show with no active network fails with 10403 and
     * leaves the ad LOADED. An ad whose expiry is one millisecond in the past still loads, but
     * show then fails with 10003.
     */
    @Test
    public void showErrors() throws Exception {
        ad.show();
        assertEquals("[failed 10006]", events.toString());
        events.clear();
        loadAndWait();

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // The current network is saved and put back right after the failed show, so the expired-ad
        // part of this test runs with a connection again.
        shadowOf(cm).setActiveNetworkInfo(null);
        ad.show();
        shadowOf(cm).setActiveNetworkInfo(network);
        assertEquals("[failed 10403]", events.toString());
        assertEquals(AbstractAd.STATE_LOADED, ad.getState());

        // 服务给出已过期的广告
        AdServer.getInstance(activity).setDelegate(new LocalAdServerDelegate() {
            @Override
            public void loadAdWithListener(CoreAdRequest request, AdLoadListener listener) {
                CoreAdResponse expired = new CoreAdResponse();
                // The response reuses the request's id and claims one ad; only its expiry time
                // lies in the past.
                expired.requestId = request.requestId;
                expired.adCount = 1;
                expired.expireTime = System.currentTimeMillis() - 1;
                try {
                    listener.onSuccess(expired, null, null);
                } catch (android.os.RemoteException e) {
                    throw new AssertionError(e);
                }
            }
        });
        events.clear();
        loadAndWait();
        ad.show();
        assertEquals("[failed 10003]", events.toString());
    }

    /**
     * The test never opens the show screen, so nothing answers; it polls up to 240 times at 50 ms
     * (12 s) and expects the single failure 10700.
     */
    @Test
    public void showScreenThatNeverAnswersTimesOut() throws Exception {
        loadAndWait();
        ad.show();
        for (int i = 0; i < 240 && events.isEmpty(); i++) Thread.sleep(50);
        assertEquals("[failed 10700]", events.toString());
    }

    /**
     * Destroying right after show means that closing the screen already started gives no
     * callbacks, and a later load and show change nothing, leaving the state DESTROYED. An ad
     * built without an activity stays IDLE on load but still becomes DESTROYED.
     */
    @Test
    public void destroyStopsLaterCallbacks() throws Exception {
        loadAndWait();
        ad.show();
        ad.destroy();
        close(openScreen(AdShowScreen.class));
        assertTrue(events.isEmpty());
        ad.load();
        ad.show();
        assertEquals(AbstractAd.STATE_DESTROYED, ad.getState());
        assertTrue(events.isEmpty());

        // 没有 activity 的广告：加载不做事，销毁照常
        RewardVideoAd none = new RewardVideoAd(null, new AdBaseParams("pos-1", 1), "reward-3", new AdLoader(), new AdParams(activity, 5000));
        none.load();
        assertEquals(AbstractAd.STATE_IDLE, none.getState());
        none.destroy();
        assertEquals(AbstractAd.STATE_DESTROYED, none.getState());
    }

    /**
     * With the silent service holding requests, a second load during the first must not send
     * another request, so one held listener after 300 ms. Two shows of a loaded ad start one
     * screen. An empty position id fails the load with 40001 and leaves the ad IDLE.
     */
    @Test
    public void stateRules() throws Exception {
        AdsLoaderTest.SilentService silent = new AdsLoaderTest.SilentService();
        AdServer.getInstance(activity).setDelegate(silent);
        ad.load();
        ad.load();
        Thread.sleep(300);
        assertEquals("second load while loading is ignored", 1, silent.listeners.size());

        // The provider is set up again before the second part, which expects a normal load, so the
        // silent service no longer holds this ad's requests.
        Robolectric.setupContentProvider(AdServiceProvider.class);
        ad = new RewardVideoAd(activity, new AdBaseParams("pos-1", 1), "reward-1", new AdLoader(), new AdParams(activity, 5000));
        ad.setListener(new Recorder());
        loadAndWait();
        ad.show();
        ad.show();
        // The first read consumes the one started intent; a second read returning null shows the
        // second show started nothing.
        assertTrue("one show screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        RewardVideoAd bad = new RewardVideoAd(activity, new AdBaseParams("", 1), "reward-2", new AdLoader(), new AdParams(activity, 5000));
        bad.setListener(new Recorder());
        events.clear();
        bad.load();
        for (int i = 0; i < 100 && events.isEmpty(); i++) Thread.sleep(50);
        assertEquals("[failed 40001]", events.toString());
        assertEquals(AbstractAd.STATE_IDLE, bad.getState());
    }

    static String pageText(Activity screen) {
        // The page's first child is a TextView holding the page kind and the request id, such as
        // "隐私政策 req-1".
        return ((TextView) page(screen).getChildAt(0)).getText().toString();
    }

    /**
     * For each context and each of the five handler methods, a WebScreen must open with the
     * matching label plus " req-1"; from the application context a TransActivity opens first and
     * is already finishing.
     */
    @Test
    public void webPagesOpenFromActivityAndOtherContexts() throws Exception {
        AdShowHandler handler = new AdShowHandler();
        AdDataContext adc = new AdDataContext("reward-1", "req-1", "s");
        String[] kinds = {"广告网页", "带视频的网页", "隐私政策", "应用权限", "应用介绍"};
        for (Context context : new Context[]{activity, RuntimeEnvironment.getApplication()}) {
            for (int page = 0; page < 5; page++) {
                switch (page) {
                    case 0: handler.showWeb(context, adc, null); break;
                    case 1: handler.showVideoWeb(context, adc, null); break;
                    case 2: handler.showPrivacy(context, adc); break;
                    case 3: handler.showPermission(context, adc); break;
                    default: handler.showAppDesc(context, adc); break;
                }
                if (context != activity) {
                    Activity trans = openScreen(TransActivity.class);
                    assertTrue(trans.isFinishing());
                }
                Intent web = null;
                // Peeks without consuming, up to 100 times at 20 ms, because the web intent can
                // start after the TransActivity step; openScreen then consumes it.
                for (int i = 0; i < 100 && web == null; i++) {
                    web = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                    if (web == null) Thread.sleep(20);
                }
                Activity screen = openScreen(WebScreen.class);
                assertEquals(kinds[page] + " req-1", pageText(screen));
            }
        }
    }
}
