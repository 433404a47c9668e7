/*
 * Counts how many loads this instance has started, and logs the new count each time a load starts.
 */
package com.ixtavio.mobad.ad.loader;

import com.ixtavio.cmn.an.log.LogTool;

/**
 * The party that loads ads; it is told when an ad starts loading.
 */
public class AdLoader {
    private int loadCount;

    public void onStartLoad() {
        loadCount++;
        LogTool.info("mcc_AdLoader", "start load", loadCount);
    }
}
