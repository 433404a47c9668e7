/*
 * Runs each vendor's interstitial and banner loaders and counts taps and closes through one shared
 * ADCallBack. It finds the ad and its close button by their text prefixes, and asserts that a
 * repeated interstitial shows no new dialog.
 */
package com.weltario.acount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltario.acount.utils.ADCallBack;
import com.weltario.acount.utils.HonorADCallBackUtils;
import com.weltario.acount.utils.HuaWeiADCallBackUtils;
import com.weltario.acount.utils.OppoADCallBackUtils;
import com.weltario.acount.utils.VivoADCallBackUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VendorAdsTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets a freshly set-up
     * activity and counters starting at zero.
     */
    final Activity activity = Robolectric.setupActivity(Activity.class);
    int closes, clicks;
    final ADCallBack callBack = new ADCallBack() {
        @Override
        public void onClose() {
            closes++;
        }

        @Override
        public void onClick() {
            clicks++;
        }
    };

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text starts with
     * prefix, or null when none does.
     */
    static View find(View root, String prefix) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown ad, closes it, and checks that a second call is throttled. */
    void tapAndClose(Runnable load, int expectedClicks) {
        load.run();
        // The interstitial is expected to be the newest dialog. If no TextView matches, find
        // returns null and the click throws, which fails the test.
        Dialog ad = ShadowDialog.getLatestDialog();
        find(ad.getWindow().getDecorView(), "广告").performClick();
        find(ad.getWindow().getDecorView(), "关闭").performClick();
        assertEquals(expectedClicks, clicks);
        assertEquals(1, closes);
        // Comparing the shown-dialog count before and after an immediate second load proves that
        // the second load showed nothing.
        int shown = ShadowDialog.getShownDialogs().size();
        load.run();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    void checkBanner(FrameLayout container) {
        assertEquals(1, container.getChildCount());
        assertNotNull(find(container, "广告"));
    }

    @Test
    public void huawei() {
        // The field is static, so without this reset a show from an earlier test in the same JVM
        // could throttle this one.
        HuaWeiADCallBackUtils.lastInterstitialShow = 0;
        // Only this vendor expects the tap to leave clicks at 0.
        tapAndClose(() -> HuaWeiADCallBackUtils.loadCSJInteractionHuaWeiAd(activity, "hw-slot", "插屏", 300, callBack, true), 0);
        FrameLayout banner = new FrameLayout(activity);
        HuaWeiADCallBackUtils.showInfoHuaWeiAD(activity, banner, false, true);
        // Unlike the other vendors, the banner is checked inside the first child frame, which this
        // loader added to the empty banner.
        checkBanner((FrameLayout) banner.getChildAt(0));
    }

    @Test
    public void honor() {
        HonorADCallBackUtils.lastInterstitialShow = 0;
        tapAndClose(() -> HonorADCallBackUtils.loadMiInteractionAd(activity, "honor-slot", "插屏", 300, callBack, true), 1);
        FrameLayout banner = new FrameLayout(activity);
        HonorADCallBackUtils.showInfoCSJAD(activity, "honor-feed", "信息流", 0, banner, false, true);
        checkBanner(banner);
    }

    @Test
    public void oppo() {
        OppoADCallBackUtils.lastInterstitialShow = 0;
        tapAndClose(() -> OppoADCallBackUtils.loadOppoInteractionAd(activity, "pos", "插屏", 300, callBack, true), 1);
        FrameLayout banner = new FrameLayout(activity);
        OppoADCallBackUtils.showInfoCSJAD(activity, "pos", "横幅", 0, banner, false, true);
        checkBanner(banner);
    }

    @Test
    public void vivo() {
        VivoADCallBackUtils.lastInterstitialShow = 0;
        tapAndClose(() -> VivoADCallBackUtils.loadVivoInteractionAd(activity, "vivo-pos", "插屏", 300, callBack, true), 1);
        FrameLayout banner = new FrameLayout(activity);
        VivoADCallBackUtils.showInfoCSJAD(activity, "vivo-banner", "横幅", 0, banner, false, true);
        checkBanner(banner);
    }
}
