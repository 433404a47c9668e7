// Stand-in for the OPPO ads SDK (com.heytap.msp.mobad), an ad service not rebuilt here: an interstitial's
// events.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener extends IBaseAdListener {
}
