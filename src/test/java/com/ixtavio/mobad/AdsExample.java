package com.ixtavio.mobad;

import android.content.Context;


import com.ixtavio.ads.service.AdServiceProvider;
import com.ixtavio.mobad.ads.AdsLoader;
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
        final CountDownLatch done = new CountDownLatch(1);
        // A device creates the ads app's provider at start; Robolectric needs it asked for.
        Robolectric.setupContentProvider(AdServiceProvider.class);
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
    }
}
