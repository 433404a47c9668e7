// Stand-in for the OPPO ads SDK (com.heytap.msp.mobad), an ad service not rebuilt here: a banner's events.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener extends IBaseAdListener {
}
