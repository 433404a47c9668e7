package com.ixtavio.mobad.ad.loader;

import com.ixtavio.cmn.an.log.LogTool;

/**
 * 广告加载方；广告开始加载时收到通知
 */
public class AdLoader {
    private int loadCount;

    public void onStartLoad() {
        loadCount++;
        LogTool.info("mcc_AdLoader", "start load", loadCount);
    }
}
