/*
 * Loads and shows two kinds of Honor SDK ads: a full-screen interstitial shown as soon as it
 * loads, and a picture-text feed ad placed into a caller's FrameLayout. When the caller passes
 * isCanShow, each kind is throttled through a static timestamp so it is requested at most once
 * every five minutes. Loaded ad objects are kept in static fields, released before the next load
 * of the same kind and again by destroy(), which the host should call when its screen goes away.
 * Loading is asynchronous; results and clicks reach the caller only through the SDK listeners and
 * the ADCallBack.
 */
package com.weltario.acount.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.banner.BannerExpressAd;
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.hihonor.adsdk.base.bean.DislikeInfo;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.base.callback.DislikeItemClickListener;
import com.hihonor.adsdk.interstitial.InterstitialAdLoad;
import com.hihonor.adsdk.picturetextad.PictureTextAdLoad;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HonorADCallBackUtils {
    //插屏广告
    private static InterstitialExpressAd mInterstitialExpressAd;
    public final static String TAG = "HonorADCallBackUtils";

    public static ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    public static int number = 0;
    /**
     * Milliseconds from System.currentTimeMillis; 0 means nothing has been requested yet, so the
     * first throttled call always passes.
     */
    public static long lastInterstitialShow = 0;//全屏广告上次展示时间
    public static long lastInfoShow = 0;//信息流广告上次展示时间

    public static int lastInfoShowNumber = 0;
    public static int lastInterstitialShowNumber = 0;
    //加载插屏
    public static void loadMiInteractionAd(Context mContext, String sid, String name, long time, final ADCallBack adCallBack,boolean isCanShow) {
        // The throttle applies only when isCanShow is true; with false the request goes ahead and
        // the timestamp is left unchanged.
        if(isCanShow){
            //现在时间
            long now = System.currentTimeMillis();
            // 5*60*1000 is 300000 ms, so if the last request was at time t, a call at t+180000
            // returns here while one at t+300001 goes on.
            if(lastInterstitialShow!=0 && (now -lastInterstitialShow<5*60*1000)){
                return;
            }
            // The time is recorded when the request is made, before any load result, so a failed
            // load still blocks the next throttled request for five minutes.
            lastInterstitialShow = now;
        }

        // Releases the previous interstitial so two loaded ads are never held at once.
        if(mInterstitialExpressAd!=null){
            mInterstitialExpressAd.release();
            mInterstitialExpressAd = null;
        }

        AdSlot adSlot = new AdSlot.Builder()
                //广告位Id，必填
                .setSlotId(sid)
                .build();

        InterstitialAdLoad mInterstitialAdLoad = null;
        // The SDK calls this listener later, off this method's call stack, with either a failure
        // or the loaded ad.
        InterstitialAdLoadListener mInterstitialAdLoadListener = new InterstitialAdLoadListener() {

            @Override
            public void onFailed(String errorCode,String errorMsg) {
                // 广告加载失败
                Log.i(TAG, " onFailed code"+errorCode+errorMsg);
            }

            @Override
            public void onAdLoaded(InterstitialExpressAd interstitialExpressAd) {
                // 缓存广告对象到本地
                HonorADCallBackUtils.mInterstitialExpressAd = interstitialExpressAd;
                mInterstitialExpressAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // 广告被关闭
                        Log.i(TAG, " AdListener#onAdClosed");
                        if(adCallBack!=null) adCallBack.onClose();
                        // The caller is told about the close first, then the ad's resources are
                        // released.
                        if(mInterstitialExpressAd!=null) mInterstitialExpressAd.release();
                    }

                    @Override
                    public void onAdImpression() {
                        // 广告曝光
                        Log.i(TAG, " AdListener#onAdImpression");
                    }

                    @Override
                    public void onAdClicked() {
                        // 广告点击
                        Log.i(TAG, " AdListener#onAdClicked");
                        if(adCallBack!=null) adCallBack.onClick();
                    }

                    /**
                     * 广告曝光失败
                     * @param errorCode 错误码
                     * @param errorMsg 错误信息
                     */
                    @Override
                    public void onAdImpressionFailed(int errorCode, String errorMsg) {
                        Log.i(TAG, " AdListener#onAdImpressionFailed#msg:" + errorMsg);
                        if(mInterstitialExpressAd!=null) mInterstitialExpressAd.release();
                    }

                    /**
                     * 广告启动内置的小程序
                     */
                    @Override
                    public void onMiniAppStarted() {
                        Log.i(TAG, " AdListener#onMiniAppStarted");
                    }
                });
                // mContext must be an Activity, or this cast throws ClassCastException inside the
                // load callback.
                interstitialExpressAd.show((Activity) mContext);
            }
        };
        mInterstitialAdLoad = new InterstitialAdLoad.Builder()
                .setInterstitialAdLoadListener(mInterstitialAdLoadListener)
                .setAdSlot(adSlot).build();
        // Starts the request and returns at once; showing happens later in onAdLoaded.
        mInterstitialAdLoad.loadAd();
    }

    //加载mBannerExpressAd 广告
    private static BannerExpressAd mBannerExpressAd;
    public static void showInfoCSJAD(final Context checkContext, String slotId, String bannerName, long bannerId, final FrameLayout flAd,boolean isCanShow,boolean isShowAD) {
        // With isShowAD false nothing is loaded and the throttle timestamp is not touched.
        if(!isShowAD) return;

        if(isCanShow){
            //现在时间 相隔五分钟再展示
            long now = System.currentTimeMillis();
            // Same five-minute rule as the interstitial, keyed on lastInfoShow and checked only
            // when isCanShow is true.
            if(lastInfoShow>0&& (now -lastInfoShow<5*60*1000)){
                return;
            }
            lastInfoShow = now;
        }

        if(mBannerExpressAd!=null){
            mBannerExpressAd.release();
            mBannerExpressAd = null;
        }

        AdSlot adSlot = new AdSlot.Builder().setSlotId(slotId).build();
        PictureTextAdLoadListener adLoadListener = new PictureTextAdLoadListener() {
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                // 广告加载失败
                Log.i(TAG, "onFailed: code: " + errorCode + ", errorMsg: " + errorMsg);
            }

            @Override
            public void onAdLoaded(List<PictureTextExpressAd> list) {
                Log.i(TAG, "onAdLoaded, ad load success");
                // Only the first ad of the result is used; an empty list leaves the container as
                // it was.
                if (list.size() > 0) {
                    // 取第一个广告
                    PictureTextExpressAd expressAd = list.get(0);
                    // 设置广告的交互监听器
                    expressAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            Log.i(TAG, "AdListener#onAdClicked");
                        }

                        @Override
                        public void onAdImpression() {
                            Log.i(TAG, "AdListener#onAdImpression");
                        }

                        @Override
                        public void onMiniAppStarted() {
                            Log.i(TAG, "AdListener#onMiniAppStarted");
                        }

                        @Override
                        public void onAdClosed() {
                            Log.i(TAG, "AdListener#onAdClosed");
                        }
                    });

                    // 设置广告在点击不喜欢按钮时的监听器
                    expressAd.setDislikeClickListener(new DislikeItemClickListener() {
                        @Override
                        public void onFeedItemClick(int itemPosition, DislikeInfo info, View dislikeView) {
                            // Choosing a dislike reason removes the ad from the container.
                            flAd.removeAllViews();
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onShow() {
                        }
                    });
                    // Clearing first means the container holds only this ad's view.
                    flAd.removeAllViews();
                    flAd.addView(expressAd.getExpressAdView());
                }
            }
        };

        PictureTextAdLoad mPictureTextAdLoad = new PictureTextAdLoad.Builder().
                setPictureTextAdLoadListener(adLoadListener)
                .setAdSlot(adSlot).build();
        mPictureTextAdLoad.loadAd();
    }

    /**
     * Both references are nulled after release, so the null checks make repeated calls do nothing.
     */
    public static void destroy(){
        //广告销毁
        if(mBannerExpressAd!=null){
            mBannerExpressAd.release();
            mBannerExpressAd = null;
        }
        if(mInterstitialExpressAd!=null){
            mInterstitialExpressAd.release();
            mInterstitialExpressAd = null;
        }
    }

}
