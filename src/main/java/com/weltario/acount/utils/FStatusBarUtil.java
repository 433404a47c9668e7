/*
 * Changes only window flags and one view's top margin. It keeps no state, so each call acts only
 * on the activity it is given.
 */
package com.weltario.acount.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：透明状态栏，内容延伸到状态栏下
 */
public class FStatusBarUtil {

    /**
     * 透明状态栏；needOffsetView 不为空时下移一个状态栏高度，免得被状态栏盖住
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only when this flag is set and the translucent flag is
        // cleared, which is why those two calls come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (needOffsetView != null) {
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Falls back to 0 when the system dimen is missing, which leaves the margin unchanged.
            int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // This adds to the existing margin, so calling the method twice for the same view
            // moves it down twice. The cast above also requires the view's layout params to be
            // MarginLayoutParams.
            lp.topMargin += height;
            needOffsetView.setLayoutParams(lp);
        }
    }
}
