/*
 * Requests interstitial and banner ads through the ad SDK, keeping at most one live instance of
 * each in an AtomicReference so that a new request, a close callback or destroy() can release it.
 * Each loader can throttle itself to one request per five minutes using a static timestamp. It
 * then destroys any previous ad, creates a new one, registers a listener and calls loadAd. The
 * interstitial is shown from onAdReady, and the banner's view is placed into the caller's
 * FrameLayout. Failures only clear the reference, while a close destroys the ad and, for
 * interstitials, notifies the caller's ADCallBack.
 */
package com.weltario.acount.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class OppoADCallBackUtils {

    public final static String TAG = "ADCallBackUtils";
    public static ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    // hold the current ad objects so they can be released later
    private static final AtomicReference<InterstitialAd> interstitialAdRef = new AtomicReference<>();
    private static final AtomicReference<BannerAd> bannerAdRef = new AtomicReference<>();

    public static int number = 0;
    /**
     * Wall-clock milliseconds of the last throttled interstitial request; 0 means there has been
     * none yet, so the first limited call always passes.
     */
    public static long lastInterstitialShow = 0L;
    /**
     * Same as lastInterstitialShow, but for banner requests, which keep their own window.
     */
    public static long lastInfoShow = 0L;
    public static int lastInfoShowNumber = 0;
    public static int lastInterstitialShowNumber = 0;

    // ==================================== INTERSTITIAL AD =============================================

    /**
     * 显示插屏广告
     *
     * @param mContext Context
     * @param delayTime long
     */
    public static void loadOppoInteractionAd(Context mContext, String adPosition, String adType, long delayTime, ADCallBack adCallBack, boolean isLimit) {
        // When limited, a request within 300000 ms of the last limited one is dropped: with the
        // last request at t=0, a call at t=200000 returns here and one at t=300000 proceeds. The
        // timestamp is stored before loading, so a failed load still uses up the window, while
        // unlimited calls neither check nor move it.
        if (isLimit) {
            long nowTime = System.currentTimeMillis();
            if (lastInterstitialShow != 0L && nowTime - lastInterstitialShow < 5 * 60 * 1000) {
                return;
            }
            lastInterstitialShow = nowTime;
        }

        // release old interstitial ad if any
        InterstitialAd oldAd = interstitialAdRef.getAndSet(null);
        // getAndSet swaps atomically, so only one of this call, onAdClose or destroy() obtains the
        // old ad and destroys it.
        if (oldAd != null) {
            try { oldAd.destroyAd(); } catch (Exception e) { Log.d(TAG, "destroy old interstitialAd Exception: " + e.getMessage()); }
        }

        // create and load interstitialAd
        try {
            // The cast throws if mContext is not an Activity; the catch below then logs the error,
            // and no ad is created or loaded.
            InterstitialAd interstitialAd = new InterstitialAd((Activity) mContext, "4154518");
            // The callbacks read the ad back from this reference instead of capturing it, so once
            // a failure, close or destroy() clears it, a late onAdReady shows nothing.
            interstitialAdRef.set(interstitialAd);

            interstitialAd.setAdListener(new IInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    Log.d(TAG, "interstitialAd onAdReady");
                    InterstitialAd ad = interstitialAdRef.get();
                    if (ad != null) {
                        try { ad.showAd(); } catch (Exception e) { Log.d(TAG, "showAd Exception: " + e.getMessage()); }
                    }
                }

                @Override
                public void onAdShow() {
                    Log.d(TAG, "interstitialAd onAdShow");
                }
                @Override
                public void onAdFailed(String s) {
                    Log.d(TAG, "interstitialAd onAdFailed");
                    // Clearing the reference turns any later onAdReady or onAdClose into a no-op
                    // for this ad.
                    interstitialAdRef.set(null);
                }

                @Override
                public void onAdFailed(int i, String s) {
                    Log.d(TAG, "interstitialAd onAdFailed: " + i + "   " + s);
                    interstitialAdRef.set(null);
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "interstitialAd onAdClick");
                    if (adCallBack != null) { adCallBack.onClick(); }
                }

                @Override
                public void onAdClose() {
                    Log.d(TAG, "interstitialAd onAdClose");
                    // safely release ad when closed
                    InterstitialAd ad = interstitialAdRef.getAndSet(null);
                    if (ad != null) {
                        try { ad.destroyAd(); } catch (Exception e) { Log.d(TAG, "destroyAd onClose Exception: " + e.getMessage()); }
                    }
                    // The caller hears about the close only after the ad has been released.
                    if (adCallBack != null) { adCallBack.onClose(); }
                }
            });

            // Nothing is shown here; showing happens in onAdReady.
            interstitialAd.loadAd();
        } catch (Exception e) {
            Log.d(TAG, "interstitialAd Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    // ====================================== BANNER AD ==================================================

    /**
     * 显示Banner广告
     *
     * @param mContext Context
     * @param delayTime long
     */
    public static void showInfoCSJAD(Context mContext, String adPosition, String adType, long delayTime, FrameLayout flAd, boolean isLimit, boolean switchOn) {
        // With the switch off, nothing runs, including the throttle check and the timestamp
        // update.
        if (!switchOn) { return; }
        if (isLimit) {
            long nowTime = System.currentTimeMillis();
            // Five-minute window as for interstitials, but tracked by lastInfoShow; real clock
            // values are always above 0, so this matches the != 0 check there.
            if (lastInfoShow > 0L && nowTime - lastInfoShow < 5 * 60 * 1000) {
                return;
            }
            lastInfoShow = nowTime;
        }

        // release old banner ad if any
        BannerAd oldBanner = bannerAdRef.getAndSet(null);
        if (oldBanner != null) {
            try { oldBanner.destroyAd(); } catch (Exception e) { Log.d(TAG, "destroy old bannerAd Exception: " + e.getMessage()); }
        }

        // create and request bannerAd
        try {
            BannerAd bannerAd = new BannerAd((Activity) mContext, "4154521");
            bannerAdRef.set(bannerAd);

            bannerAd.setAdListener(new IBannerAdListener() {
                @Override
                public void onAdReady() {
                    Log.d(TAG, "onAdReady");
                    // attach ad view to the container
                    BannerAd ad = bannerAdRef.get();
                    if (ad != null) {
                        // Clearing the container first leaves exactly one banner view in flAd when
                        // it is reused for a new request.
                        flAd.removeAllViews();
                        flAd.addView(ad.getAdView());
                    }
                }

                @Override
                public void onAdShow() {
                    Log.d(TAG, "onAdShow");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.d(TAG, "onAdFailed");
                    bannerAdRef.set(null);
                }

                @Override
                public void onAdFailed(int i, String s) {
                    Log.d(TAG, "onAdFailed: " + i + "   " + s);
                    // Dropping the reference makes a late onAdReady skip attaching a view.
                    bannerAdRef.set(null);
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick");
                }

                @Override
                public void onAdClose() {
                    Log.d(TAG, "onAdClose");
                    // safely release ad when closed
                    BannerAd ad = bannerAdRef.getAndSet(null);
                    if (ad != null) {
                        try { ad.destroyAd(); } catch (Exception e) { Log.d(TAG, "destroyAd onClose Exception: " + e.getMessage()); }
                    }
                }
            });

            bannerAd.loadAd();
        } catch (Exception e) {
            Log.d(TAG, "bannerAd Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Releases both current ads and clears their references, so any pending callbacks find null
     * and do nothing; the throttle timestamps stay as they are.
     */
    public static void destroy() {
        BannerAd banner = bannerAdRef.getAndSet(null);
        if (banner != null) {
            try { banner.destroyAd(); } catch (Exception e) { Log.d(TAG, "destroy bannerAd Exception: " + e.getMessage()); }
        }
        InterstitialAd interstitial = interstitialAdRef.getAndSet(null);
        if (interstitial != null) {
            try { interstitial.destroyAd(); } catch (Exception e) { Log.d(TAG, "destroy interstitialAd Exception: " + e.getMessage()); }
        }
    }
}
