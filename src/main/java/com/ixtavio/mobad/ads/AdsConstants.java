package com.ixtavio.mobad.ads;

/**
 * 广告服务应用的包名与服务 action
 */
public class AdsConstants {
    public static final String ADS_PACKAGE_NAME = "com.ixtavio.ads";
    public static final String SERVER_ACTION = "com.ixtavio.ads.mob.core.server";
}
