/*
 * Tests TemplateSurfaceView rendering through a LocalAdServerDelegate subclass, which records each
 * ShowTemplateConfig and keeps the latest TemplateCallback. It also tests how
 * TemplateListenerWrapper orders and filters events. Render listener events go into events, and
 * renders gets one config per render, so tests can count renders and read their widths. The
 * per-session placeholder that LocalAdServerDelegate keeps lets the test fire clicks and closes.
 * Its removal shows that the view's render was torn down.
 */
package com.ixtavio.mobad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.widget.FrameLayout;

import com.ixtavio.ads.service.AdServiceProvider;
import com.ixtavio.ads.service.LocalAdServerDelegate;
import com.ixtavio.ads.service.WebScreen;
import com.ixtavio.mobad.ad.listener.AdShowHandler;
import com.ixtavio.mobad.ad.listener.TemplateListenerWrapper;
import com.ixtavio.mobad.ads.AdsModel;
import com.ixtavio.mobad.core.callback.TemplateCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.DoShowExt;
import com.ixtavio.mobad.core.entity.ShowTemplateConfig;
import com.ixtavio.mobad.core.svc.AdServer;
import com.ixtavio.mobad.core.template.TemplateSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    Activity activity;
    final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * One entry per showTemplate call; its size counts renders and each entry's width shows the
     * size each render used.
     */
    final List<ShowTemplateConfig> renders = new CopyOnWriteArrayList<>();
    /**
     * Written by the service side and read by the test thread, hence volatile.
     */
    volatile TemplateCallback callback;

    final TemplateSurfaceView.RenderListener recorder = new TemplateSurfaceView.RenderListener() {
        @Override
        public void onSurfaceReady() {
            events.add("ready");
        }

        @Override
        public void onShow2() {
            events.add("show");
        }

        @Override
        public void onClick2() {
            events.add("click");
        }

        @Override
        public void onClose2() {
            events.add("close");
        }

        @Override
        public void onFeedBack() {
            events.add("feedback");
        }

        @Override
        public void onShowFail2(int code, String errTxt) {
            events.add("fail " + code);
        }
    };

    @Before
    public void start() {
        Robolectric.setupContentProvider(AdServiceProvider.class);
        activity = Robolectric.setupActivity(Activity.class);
        AdsModel.getInstance().init2(activity);
        // The override still calls super.showTemplate, so the default render, its placeholder and
        // its listener events all happen; it only adds recording.
        AdServer.getInstance(activity).setDelegate(new LocalAdServerDelegate() {
            @Override
            public void showTemplate(AdDataContext adc, ShowTemplateConfig config, IBinder token, TemplateCallback cb) {
                renders.add(config);
                callback = cb;
                super.showTemplate(adc, config, token, cb);
            }
        });
    }

    /**
     * Polls up to 100 times at 30 ms, idling the main looper each time, then always waits another
     * 100 ms and idles once more. Events posted just after the condition turns true still arrive,
     * and a wait for something that should not happen runs its full length.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A view given size 0×0 renders once when laid out at 600×300, with width 600 and events ready
     * then show. Setting the same 600×300 does not render again, and resizing to 800 does. Each
     * TemplateCallback page opens a WebScreen, and removing the view removes the session's
     * placeholder.
     */
    @Test
    public void rendersPerSizeReportsInOrderAndDestroysOnDetach() throws Exception {
        TemplateSurfaceView view = new TemplateSurfaceView(activity, new AdShowHandler(), new TemplateListenerWrapper(recorder));
        view.setRenderInfo(new TemplateSurfaceView.RenderInfo("ad-1", 0, 0, "req-1", null));
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(view, new FrameLayout.LayoutParams(600, 300));
        await(() -> renders.size() == 1);
        assertEquals(1, renders.size());
        assertEquals(600, renders.get(0).width);
        assertEquals("[ready, show]", events.toString());

        // 同一尺寸不再渲染，之后的尺寸变化照常渲染
        view.setRenderInfo(new TemplateSurfaceView.RenderInfo("ad-1", 600, 300, "req-1", null));
        // The condition is expected to stay false, so await runs its full time, giving any extra
        // render every chance to appear before the count is checked.
        await(() -> renders.size() > 1);
        assertEquals(1, renders.size());
        view.setLayoutParams(new FrameLayout.LayoutParams(800, 300));
        await(() -> renders.size() == 2);
        assertEquals(2, renders.size());
        assertEquals(800, renders.get(1).width);

        String session = view.getSessionId();
        LocalAdServerDelegate.placeholder(session).click();
        LocalAdServerDelegate.placeholder(session).close();
        await(() -> events.size() == 4);
        assertEquals("[ready, show, click, close]", events.toString());

        // Here index 2 is the permission page and 3 the privacy page, matching the order of the
        // callback calls in the chain below, unlike the order in RewardVideoTest.
        String[] kinds = {"广告网页", "带视频的网页", "应用权限", "隐私政策", "应用介绍"};
        for (int i = 0; i < 5; i++) {
            DoShowExt ext = new DoShowExt(null);
            boolean opened = i == 0 ? callback.doWebShow(ext) : i == 1 ? callback.doVideoWebShow(ext)
                    : i == 2 ? callback.doPermissionShow(ext) : i == 3 ? callback.doPrivacyShow(ext) : callback.doAppDescShow(ext);
            assertTrue(opened);
            Intent[] web = new Intent[1];
            // The array lets the lambda keep the intent it consumed while testing the condition.
            await(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            Activity screen = Robolectric.buildActivity(WebScreen.class, web[0]).setup().get();
            assertEquals(kinds[i] + " req-1", RewardVideoTest.pageText(screen));
        }

        assertNotNull(LocalAdServerDelegate.placeholder(session));
        root.removeView(view);
        await(() -> LocalAdServerDelegate.placeholder(session) == null);
        assertNull(LocalAdServerDelegate.placeholder(session));
    }

    /**
     * Show, click and close before surface ready are all dropped. After ready, a failure is
     * dropped, show, click and close pass once each, and a click or show after close is dropped. A
     * wrapper whose first event is a failure reports it and drops the later ready.
     */
    @Test
    public void wrapperRefusesEventsOutOfOrder() throws Exception {
        TemplateListenerWrapper wrapper = new TemplateListenerWrapper(recorder);
        wrapper.onShow2();
        wrapper.onClick2();
        wrapper.onClose2();
        // The main looper is idled before each check, so any event the wrapper posts there has
        // been delivered first.
        ShadowLooper.idleMainLooper();
        assertEquals("show, click or close before surface ready", "[]", events.toString());
        wrapper.onSurfaceReady();
        wrapper.onShowFail2(1, "late");
        wrapper.onShow2();
        ShadowLooper.idleMainLooper();
        wrapper.onClick2();
        wrapper.onClose2();
        wrapper.onClick2();
        wrapper.onShow2();
        ShadowLooper.idleMainLooper();
        assertEquals("[ready, show, click, close]", events.toString());

        TemplateListenerWrapper failed = new TemplateListenerWrapper(recorder);
        events.clear();
        failed.onShowFail2(7, "no fill");
        failed.onSurfaceReady();
        ShadowLooper.idleMainLooper();
        assertEquals("[fail 7]", events.toString());
    }
}
