/*
 * Drives AdsLoader against the ad service that the Robolectric-registered provider exposes, and
 * turns every listener result into one string in a shared queue. Each test can then check both
 * what arrives and that nothing more arrives. Setup registers the provider and runs init2 before
 * it builds a loader for "key-1". Some tests then replace the AdServer delegate with a service
 * subclass that either holds requests unanswered or records which delegate methods were reached.
 * The bridge test calls AdServerClient from a worker thread, because BridgeAndStateTaskTest shows
 * the client refusing calls made on the main thread.
 */
package com.ixtavio.mobad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixtavio.ads.service.AdServiceProvider;
import com.ixtavio.ads.service.LocalAdServerDelegate;
import com.ixtavio.mobad.ads.AdsLoader;
import com.ixtavio.mobad.ads.AdsModel;
import com.ixtavio.mobad.core.callback.AdLoadListener;
import com.ixtavio.mobad.core.callback.AdRequestListener;
import com.ixtavio.mobad.core.callback.TemplateCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.KitInfo;
import com.ixtavio.mobad.core.entity.MultiAdResponse;
import com.ixtavio.mobad.core.entity.ShowTemplateConfig;
import com.ixtavio.mobad.core.entity.data.AdClickData;
import com.ixtavio.mobad.core.entity.data.AdCloseData;
import com.ixtavio.mobad.core.entity.data.AdDestroyData;
import com.ixtavio.mobad.core.entity.data.AdExposeData;
import com.ixtavio.mobad.core.entity.data.AdFeedBackData;
import com.ixtavio.mobad.core.entity.data.AdProcessData;
import com.ixtavio.mobad.core.entity.data.AdRenderData;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.CoreAdResponse;
import com.ixtavio.mobad.core.entity.data.RenderData;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnLoadExt;
import com.ixtavio.mobad.core.svc.AdServer;
import com.ixtavio.mobad.core.svc.AdServerDelegate;
import com.ixtavio.mobad.model.utils.AdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsLoaderTest {
    Context context;
    AdsLoader loader;
    /** Every result a loader delivers, as "ok <count>" or "fail <code> <msg>". */
    final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    /**
     * Formats a success as "ok" plus the response's adCount and a failure as its code and message,
     * so one expected string checks both the kind of result and its detail.
     */
    final AdsLoader.AdListener2 single = new AdsLoader.AdListener2() {
        @Override
        public void onSuccess(CoreAdResponse response, AdHelper.AdHelperData helperData, OnLoadExt ext) {
            results.add("ok " + response.adCount);
        }

        @Override
        public void onFail(ResultData data, OnLoadExt ext) {
            results.add("fail " + data.code + " " + data.msg);
        }
    };

    /**
     * Counts the entries in the multi response, so a request for three ads gives "ok 3", the same
     * form the single listener gives for an adCount of 3.
     */
    final AdsLoader.MultiAdListener multi = new AdsLoader.MultiAdListener() {
        @Override
        public void onSuccess(MultiAdResponse response, AdHelper.AdHelperData helperData, OnLoadExt ext) {
            results.add("ok " + response.responses.size());
        }

        @Override
        public void onFail(ResultData data, OnLoadExt ext) {
            results.add("fail " + data.code + " " + data.msg);
        }
    };

    /**
     * The provider is registered and init2 runs before the loader is built, so every call a test
     * makes has a service to reach; the loader's key "key-1" is the key request() uses and the one
     * the destroy test expects back.
     */
    @Before
    public void start() {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(AdServiceProvider.class);
        AdsModel.getInstance().init2(context);
        loader = new AdsLoader(context, "key-1");
    }

    /**
     * Waits at most five seconds for each result; a missing delivery fails with "no result"
     * instead of hanging the run.
     */
    String next() throws InterruptedException {
        String result = results.poll(5, TimeUnit.SECONDS);
        assertNotNull("no result", result);
        return result;
    }

    /**
     * Every request carries the loader's key "key-1" and passes 5 unchanged; the timeout is 0
     * everywhere except the timeout test, which uses 300 ms.
     */
    static CoreAdRequest request(String posId, int count, long timeout) {
        return new CoreAdRequest(posId, "key-1", 5, count, timeout);
    }

    /**
     * Each call must produce exactly one result: valid requests report the count they asked for
     * (1, 2, 3), an empty position id or a count of 0 gets the delegate's bad-request code, and a
     * null request fails with code -1.
     */
    @Test
    public void fetchAdLoadData2AndFetchMultiDeliverOneResult() throws Exception {
        loader.fetchAd(request("pos", 1, 0), single);
        assertEquals("ok 1", next());
        loader.loadData2(request("pos", 2, 0), single);
        assertEquals("ok 2", next());
        loader.fetchMulti(request("pos", 3, 0), multi);
        assertEquals("ok 3", next());

        // The expected text is built from the delegate's constant, so the test follows whatever
        // value that code has.
        String bad = "fail " + LocalAdServerDelegate.CODE_BAD_REQUEST + " bad request";
        loader.fetchAd(request("", 1, 0), single);
        assertEquals(bad, next());
        loader.loadData2(request("pos", 0, 0), single);
        assertEquals(bad, next());
        loader.fetchMulti(request("", 1, 0), multi);
        assertEquals(bad, next());

        // All three null requests go out before any result is read, so only the "fail -1 " prefix
        // is checked and their order does not matter.
        loader.fetchAd(null, single);
        loader.loadData2(null, single);
        loader.fetchMulti(null, multi);
        for (int i = 0; i < 3; i++) assertTrue(next().startsWith("fail -1 "));
        // The pause gives any second delivery time to arrive; an empty queue afterwards shows each
        // call answered exactly once.
        Thread.sleep(200);
        assertTrue(results.isEmpty());
    }

    /**
     * Installs the example ads app, runs init2 again, then polls the "mcc_AdsModel" log tag up to
     * 100 times at 50 ms (about 5 s) for "init suc" before it compares the core version code with
     * the one LocalAdServerDelegate's KitInfo reports.
     */
    @Test
    public void initKeepsTheCoreVersionThatTheInstalledAdsAppReports() throws Exception {
        AdsExample.installAdsApp(context);
        AdsModel.getInstance().init2(context);
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("mcc_AdsModel").stream()
                .noneMatch(log -> log.msg.startsWith("init suc")); i++) Thread.sleep(50);
        assertEquals(new LocalAdServerDelegate().getKitInfo().getVersionCode(), AdsModel.getInstance().getCoreVerCode());
    }

    /** A service that keeps the listeners and answers only when the test says. */
    static class SilentService extends LocalAdServerDelegate {
        /**
         * Holds both listener kinds as Object, in the order the requests arrived; the timeout test
         * relies on index 0 being the AdLoadListener from fetchAd and index 1 the
         * AdRequestListener from fetchMulti.
         */
        final List<Object> listeners = new CopyOnWriteArrayList<>();

        /**
         * Keeps the listener and never answers, so the request stays open until the loader's own
         * timeout fires.
         */
        @Override
        public void loadAdWithListener(CoreAdRequest request, AdLoadListener listener) {
            listeners.add(listener);
        }

        @Override
        public void loadAd(CoreAdRequest request, AdRequestListener listener) {
            listeners.add(listener);
        }
    }

    /**
     * With a 300 ms timeout and a silent service, both loader paths must report "fail -1 load ad
     * timeout"; the test then answers both held listeners late, once with success and once with
     * failure, and expects neither answer to reach the test listeners.
     */
    @Test
    public void timeoutWhenServiceNeverAnswersAndLateAnswerDropped() throws Exception {
        SilentService silent = new SilentService();
        AdServer.getInstance(context).setDelegate(silent);
        loader.fetchAd(request("pos", 1, 300), single);
        assertEquals("fail -1 load ad timeout", next());
        loader.fetchMulti(request("pos", 1, 300), multi);
        assertEquals("fail -1 load ad timeout", next());

        ((AdLoadListener) silent.listeners.get(0)).onSuccess(new CoreAdResponse(), null, null);
        ((AdRequestListener) silent.listeners.get(1)).onFail(new ResultData(1, "late"), null);
        // The pause lets any late answer get through before the queue is checked for emptiness.
        Thread.sleep(200);
        assertTrue(results.isEmpty());
    }

    /** Records which AdServerDelegate methods the bridge reached. */
    static class RecordingService extends LocalAdServerDelegate {
        /**
         * Each override adds one tag, so the queue order is the order in which calls reached the
         * delegate.
         */
        final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

        @Override
        public void onDestroy(AdDestroyData data) {
            calls.add("destroy " + data.adKey);
        }

        @Override
        public KitInfo getKitInfo() {
            calls.add("kit");
            return super.getKitInfo();
        }

        @Override
        public void showTemplate(AdDataContext c, ShowTemplateConfig config, IBinder binder, TemplateCallback callback) {
            calls.add("showTemplate");
        }

        @Override
        public void onClick(AdDataContext c, AdClickData data) {
            calls.add("click");
        }

        @Override
        public void onClose(AdDataContext c, AdCloseData data) {
            calls.add("close");
        }

        @Override
        public void onExpose(AdDataContext c, AdExposeData data) {
            calls.add("expose");
        }

        @Override
        public void onFeedBack(AdDataContext c, AdFeedBackData data) {
            calls.add("feedback");
        }

        @Override
        public void onProcess(AdDataContext c, AdProcessData data) {
            calls.add("process");
        }

        @Override
        public void onRender(AdDataContext c, AdRenderData data) {
            calls.add("render");
        }

        @Override
        public void loadAd(CoreAdRequest request, AdRequestListener listener) {
            calls.add("loadAd");
        }

        @Override
        public void loadAdWithListener(CoreAdRequest request, AdLoadListener listener) {
            calls.add("loadAdWithListener");
        }

        @Override
        public void startRender(RenderData data) {
            calls.add("start");
        }

        @Override
        public void release() {
            calls.add("release");
        }

        @Override
        public void pauseRender(RenderData data) {
            calls.add("pause");
        }

        @Override
        public void resumeRender(RenderData data) {
            calls.add("resume");
        }

        @Override
        public void stopRender(RenderData data) {
            calls.add("stop");
        }
    }

    /**
     * Destroying the loader must reach the delegate's onDestroy with the loader's key, so the
     * expected tag is "destroy key-1".
     */
    @Test
    public void destroyReachesTheService() throws Exception {
        RecordingService service = new RecordingService();
        AdServer.getInstance(context).setDelegate(service);
        loader.destroy();
        assertEquals("destroy key-1", service.calls.poll(5, TimeUnit.SECONDS));
    }

    /**
     * Calls every AdServerClient method once, in a fixed order, on a new thread; a method id that
     * reaches the wrong delegate method shows up as a mismatch at that place in the expected list.
     */
    @Test
    public void adServerBridgeIdsReachTheDelegate() throws Exception {
        RecordingService service = new RecordingService();
        AdServer.getInstance(context).setDelegate(service);
        final com.ixtavio.mobad.core.svc.AdServerClient client = new com.ixtavio.mobad.core.svc.AdServerClient(context, null);
        final AdDataContext ad = new AdDataContext("a", "r", "s");
        final RenderData render = new RenderData("r", "s");
        Thread thread = new Thread(() -> {
            try {
                client.getKitInfo();
                client.showTemplate(ad, null, null, null);
                client.onClick(ad, null);
                client.onClose(ad, null);
                client.onExpose(ad, null);
                client.onFeedBack(ad, null);
                client.onProcess(ad, null);
                client.onRender(ad, null);
                client.onDestroy(new AdDestroyData("k"));
                client.loadAd(request("p", 1, 0), null);
                client.loadAdWithListener(request("p", 1, 0), null);
                client.startRender(render);
                client.release();
                client.pauseRender(render);
                client.resumeRender(render);
                client.stopRender(render);
            } catch (Exception e) {
                service.calls.add(e.toString());
            }
        });
        thread.start();
        // Waits up to five seconds for the thread to finish; the queue is then polled without
        // waiting, so every call must already have reached the delegate.
        thread.join(5000);
        String[] expected = {"kit", "showTemplate", "click", "close", "expose", "feedback", "process", "render",
                "destroy k", "loadAd", "loadAdWithListener", "start", "release", "pause", "resume", "stop"};
        for (String call : expected) assertEquals(call, service.calls.poll());
    }
}
