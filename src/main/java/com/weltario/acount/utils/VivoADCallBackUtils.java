/*
 * Loads and shows vivo interstitial and banner ads for an Activity, keeping the current ad objects
 * and last-attempt times in static fields so every caller shares them. Each loader can be
 * throttled to one attempt per five minutes. It builds ad parameters from the given placement id
 * plus a WeChat app id, creates the ad with a listener and starts loading. The interstitial shows
 * itself once ready and reports clicks and closes to an ADCallBack, while the banner places its
 * view into a supplied FrameLayout. destroy releases the banner and drops the interstitial
 * reference.
 */
package com.weltario.acount.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class VivoADCallBackUtils {
    public static final String TAG = "VivoADCallBackUtils";
    // 微信开放平台 AppId
    private static final String WXAPPID = "YOUR_WX_APPID";
    /**
     * One interstitial and one banner are held at a time; each load replaces the previous object.
     */
    public static UnifiedVivoInterstitialAd interstitialAd;
    public static UnifiedVivoBannerAd bannerAd;

    public static ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    public static int number = 0;

    /**
     * Epoch-millisecond times of the last throttled attempt for each ad type; 0 means none yet.
     */
    public static long lastInterstitialShow = 0;
    public static long lastInfoShow = 0;
    public static int lastInfoShowNumber;
    public static int lastInterstitialShowNumber;


    /**
     * 显示插屏广告
     *
     * @param tag        当前的位置标识
     * @param limit      是否五分钟限制
     */
    public static void loadVivoInteractionAd(Context context,String csjId, String tag, long Splash_Ad_Time, ADCallBack adCallBack, boolean limit) {
        //五分钟内只展示一次
        if (limit){
            long currentTime = System.currentTimeMillis();
            // The time is recorded before loading, so the window counts attempts rather than shown
            // ads: a call at T passes, one at T plus 4 minutes returns at once, one at T plus 5
            // minutes passes again. Calls with limit false neither check nor update it.
            if (lastInterstitialShow==0 || (currentTime - lastInterstitialShow >= 5 * 60 * 1000L)) {
                lastInterstitialShow = currentTime;
            } else {
                return;
            }
        }
        if (interstitialAd!=null){interstitialAd = null;}
        AdParams.Builder builder = new AdParams.Builder(csjId);
        builder.setWxAppid(WXAPPID);
        AdParams adParams = builder.build();
        // The context must be an Activity, since it is cast here.
        interstitialAd = new UnifiedVivoInterstitialAd((Activity) context, adParams, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                //只有在收到onAdReady回调之后才可以调用show方法展示广告
                if (interstitialAd != null) {
                    // Reads the static field when the callback fires, so if a newer load has
                    // already replaced it, the newer ad is the one shown.
                    interstitialAd.showAd();
                }
            }
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
                // Click and close are the only events forwarded to the caller; load and video
                // failures are only logged.
                if (adCallBack!=null){ adCallBack.onClick();}
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                if (adCallBack!=null){adCallBack.onClose();}
            }
        });
        interstitialAd.loadAd();
        interstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d(TAG, "onVideoStart");

            }
            @Override
            public void onVideoPause() {
                Log.d(TAG, "onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Log.d(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.d(TAG, "onVideoError: " + vivoAdError.toString());
            }

            @Override
            public void onVideoCompletion() {
                Log.d(TAG, "onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                Log.d(TAG, "onVideoCached");
            }
        });
    }
    /**
     * 显示横幅广告
     *
     * @param csjId      广告位
     * @param tag        当前的位置标识
     * @param limit      是否五分钟限制
     * @param isShowAD   是否展示广告
     */
    public static void showInfoCSJAD(Context context,String csjId, String tag, long Splash_Ad_Time, FrameLayout flAd, boolean limit, boolean isShowAD) {

        // Returning here leaves lastInfoShow untouched, so a skipped call does not start the
        // five-minute window.
        if (!isShowAD) {
            return;
        }
        //五分钟内只展示一次
        if (limit){
            long currentTime = System.currentTimeMillis();
            // Same throttle as the interstitial but on its own timestamp, so one ad type's window
            // does not block the other.
            if (lastInfoShow<=0 || (currentTime - lastInfoShow >= 5 * 60 * 1000L)) {
                lastInfoShow = currentTime;
            } else {
                return;
            }
        }
        if (bannerAd!=null){
            // The previous banner is destroyed before a new one is built, so only one banner is
            // live.
            bannerAd.destroy();
            bannerAd = null;
        }
        AdParams.Builder builder = new AdParams.Builder(csjId);
        builder.setWxAppid(WXAPPID);
        //广告刷新间隔30秒
        builder.setRefreshIntervalSeconds(30);
        AdParams adParams = builder.build();
        bannerAd = new UnifiedVivoBannerAd((Activity) context, adParams, new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }
            @Override
            public void onAdReady(View view) {
                Log.d(TAG, "onAdReady");
                // Clearing first keeps the container holding only the newest ad view.
                flAd.removeAllViews();
                flAd.addView(view);
            }
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            }
            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }
            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
            }
        });
        bannerAd.loadAd();
    }
    /**
     * The banner is destroyed while the interstitial is only dereferenced; the throttle timestamps
     * are kept, so the five-minute windows still apply after this.
     */
    public static void destroy(){
        if (bannerAd!=null){
            bannerAd.destroy();
            bannerAd = null;
        }
        if (interstitialAd!=null){interstitialAd = null;}
    }
}
