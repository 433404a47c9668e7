/*
 * Holds the ads app's package name and the action string that names its service.
 */
package com.ixtavio.mobad.ads;

/**
 * The ads app's package name and its service action.
 */
public class AdsConstants {
    public static final String ADS_PACKAGE_NAME = "com.ixtavio.ads";
    public static final String SERVER_ACTION = "com.ixtavio.ads.mob.core.server";
}
