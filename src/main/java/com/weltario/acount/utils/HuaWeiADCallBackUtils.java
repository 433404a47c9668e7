/*
 * Loads Huawei HMS ads: an interstitial that shows itself once loaded, and a banner view placed
 * straight into a caller's FrameLayout. As in the Honor helper, static timestamps throttle each
 * kind to one request per five minutes when isCanShow is true. The interstitial reports every end
 * state to the caller through ADCallBack.onClose, so the caller can go on after a failed load, a
 * load with no ready ad, or a normal close.
 */
package com.weltario.acount.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class HuaWeiADCallBackUtils {
    public final static String TAG = "ADCallBackUtils";//日志标

    public static ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    public static int number = 0;
    /**
     * Zero means no request yet; set to System.currentTimeMillis when a throttled request passes.
     */
    public static long lastInterstitialShow = 0;//全屏广告上次展示时间
    public static long lastInfoShow = 0;//信息流广告上次展示时间
    //展示广告次数
    public static long infoShowNumber = 0;//信息流广告展示次数
    public static long interstitialShowNumber = 0;//插屏广告展示次数
    public static long interstitialFullsShowNumber = 0;

    //加载插屏
    private static InterstitialAd interstitialAd;

    //华为插屏广告
    public static void loadCSJInteractionHuaWeiAd(final Context mContext, String slotId, String typeName, long widthDp, final ADCallBack adCallBack,boolean isCanShow) {
        // With isCanShow false the throttle is skipped and the timestamp stays as it was.
        if(isCanShow){
            //现在时间 相隔五分钟再展示
            long now = System.currentTimeMillis();
            if(lastInterstitialShow!=0&&(now -lastInterstitialShow<5*60*1000)){
                return;
            }
            lastInterstitialShow = now;
        }

        // Only drops the old reference before a fresh InterstitialAd is created for this context.
        if(interstitialAd!=null){
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdId(slotId);
        AdParam adParam = null;
        AdParam.Builder builder = new AdParam.Builder();
        // The one-element array adds one empty BiddingParam, keyed by slotId, to the request.
        for (String adId : new String[]{slotId}) {
            BiddingParam biddingParam = new BiddingParam();
            builder.addBiddingParamMap(adId, biddingParam);
        }
        adParam = builder.build();


        VideoConfiguration.Builder videoBuilder = new VideoConfiguration.Builder();
        videoBuilder.setAutoPlayNetwork(0);
        // Interstitial video ads begin with sound off.
        videoBuilder.setStartMuted(true);
        interstitialAd.setVideoConfiguration(videoBuilder.build());
        // adCallBack is called without a null check here, so callers must pass a non-null
        // callback.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                //加载回调，展示广告
                Log.i("ttttt","ttttt  load interaction onAdLoaded : ");
                BiddingInfo biddingInfo =  interstitialAd.getBiddingInfo();
                if (null != biddingInfo) {
                    Log.e(TAG,"ttttt  load interaction onAdLoaded getPrice:" + biddingInfo.getPrice());
                }
                // If the ad is not ready despite the load callback, onClose is sent so the caller
                // is not left waiting for a close that never comes.
                if(null != interstitialAd && interstitialAd.isLoaded()) {//广告加载成功
                    // mContext must be an Activity for this cast to succeed.
                    interstitialAd.show((Activity) mContext);
                } else {
                    adCallBack.onClose();
                }
            }

            public void onAdFailed(int errorcode) {
                Log.i("ttttt","ttttt  load interaction ad onAdFailed : " +  errorcode);
                adCallBack.onClose();
            }

            public void onAdOpened() {
            }

            public void onAdClicked() {
            }

            public void onAdClosed() {
                adCallBack.onClose();
            }

            public void onAdLeave() {
            }

        });

        // Asynchronous; the listener above receives the result after this method returns.
        interstitialAd.loadAd(adParam);
        Log.i("ttttt","ttttt  load interaction onAdLoaded1 : ");
    }

    public static void showInfoHuaWeiAD(Context context, FrameLayout flAd, boolean isCanShow, boolean isShowAD) {
        if(!isShowAD) return;

        if(isCanShow){
            //现在时间 相隔五分钟再展示
            long now = System.currentTimeMillis();
            if(lastInfoShow>0&&(now -lastInfoShow<5*60*1000)){
                return;
            }
            lastInfoShow = now;
        }

        // The banner uses the fixed ad id set below, not a slot passed by the caller.
        BannerView bannerView = new BannerView(context);
        // 广告id
        bannerView.setAdId("YOUR_BANNER_AD_ID");
        bannerView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                //广告加载成功
            }

            @Override
            public void onAdFailed(int i) {
                //广告加载失败
                Log.i("ttttt","ttttt  load showInfoHuaWeiAD ad onAdFailed : " +  i);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeave() {
            }

        });
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);

        // The banner is added at once, before loading finishes, replacing whatever the container
        // held.
        flAd.removeAllViews();
        flAd.addView(bannerView);

    }
}
