/*
 * Debounces repeated taps: isFastClick returns true when called within one second of the previous
 * call, and every call, fast or not, resets that timer.
 */
package com.weltario.acount.utils;

public class NoFastClickUtils {

    private static long lastClickTime;
    private static int spaceTime = 1000;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime > spaceTime) {
            isAllowClick = false;
        } else {
            isAllowClick = true;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }
}
