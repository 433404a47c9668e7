// Stand-in for the Honor ads SDK (com.hihonor.adsdk), an ad service not rebuilt here: the "not
// interested" menu of a feed ad.
package com.hihonor.adsdk.base.callback;

import android.view.View;

import com.hihonor.adsdk.base.bean.DislikeInfo;

public interface DislikeItemClickListener {
    void onFeedItemClick(int itemPosition, DislikeInfo info, View dislikeView);

    void onCancel();

    void onShow();
}
