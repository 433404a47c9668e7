// Stand-in for the OPPO ads SDK (com.heytap.msp.mobad), an ad service not rebuilt here: an ad's events.
package com.heytap.msp.mobad.api.listener;

public interface IBaseAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdClose();
}
