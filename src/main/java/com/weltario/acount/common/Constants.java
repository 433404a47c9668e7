/*
 * Gathers shared string tags, two default targets and per-vendor ad identifiers as public static
 * finals, so other classes use one spelling for each. Every tag from MUSIC_PROGRESS to
 * UPDATE_NEXT_DRING_WATER_TIPS except MUSICPLAYER holds exactly its own field name, so two of
 * those tags can only clash if two fields share a name. The ad identifiers are grouped by vendor,
 * each group under its own section header.
 */
package com.weltario.acount.common;

public class Constants {
    public final static String MUSIC_PROGRESS = "MUSIC_PROGRESS";
    /**
     * Unlike its neighbours, this value is lowercase and differs from the field name, so code
     * matching it must use the constant rather than retype the name.
     */
    public final static String MUSICPLAYER = "musicplayer";
    /**
     * The spelling DRING is part of the value too; renaming the field leaves the value alone, but
     * editing the string changes the tag for every place that compares against it.
     */
    public final static String UPDATE_DRING_WATER_INFO = "UPDATE_DRING_WATER_INFO";
    public static final String UPDATE_COIN_TASK = "UPDATE_COIN_TASK";
    public static final String UPDATE_COIN_TASK_PROGRESS = "UPDATE_COIN_TASK_PROGRESS";
    public static final String UPDATE_COIN_TASK_SHARE_STEP = "UPDATE_COIN_TASK_SHARE_STEP";

    public static final String USER_DATA_UPDATE = "USER_DATA_UPDATE";
    public static final String USER_MONEY_DATA_UPDATE = "USER_MONEY_DATA_UPDATE";
    public static final String TO_GO_ROUTE = "TO_GO_ROUTE";
    public static final String TO_FITNESS_TAB = "TO_FITNESS_TAB";
    public static final String TO_SPORT_FITNESS_TAB = "TO_SPORT_FITNESS_TAB";
    public static final String TO_NEW_TAB = "TO_NEW_TAB";
    public static final String TO_REFRESH_FIND_DATA = "TO_REFRESH_FIND_DATA";
    public final static String RX_FOOT_RESUME = "RX_FOOT_RESUME";
    public final static String RX_FOOT_STOP = "RX_FOOT_STOP";
    public static final String ADD_ROUTE_ACTIVE = "ADD_ROUTE_ACTIVE";
    public final static String SELECT_CITY = "SELECT_CITY";
    public static final String CHANGE_RUN_ROUTE = "CHANGE_RUN_ROUTE";
    public static final String UPDATE_CUR_ROUTE = "UPDATE_CUR_ROUTE";
    public static final String UPDATE_TODAY_LIKE = "UPDATE_TODAY_LIKE";
    public static final String TO_REFRESH_MINE_STEPTEAM = "TO_REFRESH_MINE_STEPTEAM";
    public static final String TO_DISSOLUTIONTEAM = "TO_DISSOLUTIONTEAM";
    public static final String CLEAN_STEP = "CLEAN_STEP";
    public static final String QQ_CALLBACK_ON_KEY = "QQ_CALLBACK_ON_KEY";
    public static final String WX_CALLBACK = "WX_CALLBACK";
    public static final String WX_CALLBACK_ON_KEY = "WX_CALLBACK_ON_KEY";
    public static final String WX_PAY_CALLBACK = "WX_PAY_CALLBACK";
    public static final String UPDATE_NEXT_DRING_WATER_TIPS = "UPDATE_NEXT_DRING_WATER_TIPS";
    /**
     * Compile-time int constants are copied into the classes that read them, so after changing
     * 1000 every class that uses it must be recompiled.
     */
    public static final int DEFAUT_TODAY_TARGET = 1000;
    public static final int DEFAUT_DISTANCE_TARGET = 0;
    //--------------小米广告---------------
    public static final String MI_AD_CHA = "YOUR_MI_AD_CHA";
    /**
     * The first vendor group has only CHA and banner ids; the later groups add a splash id.
     */
    public static final String MI_AD_BANNER = "YOUR_MI_AD_BANNER";

    //--------------华为广告---------------
    public static final String HUAWEI_AD_CHA = "YOUR_HUAWEI_AD_CHA";
    public static final String HUAWEI_AD_BANNER = "YOUR_HUAWEI_AD_BANNER";
    public static final String HUAWEI_AD_SPLASH = "YOUR_HUAWEI_AD_SPLASH";

    //--------------荣耀广告---------------
    public static final String HONOR_APPKEY = "YOUR_HONOR_APPKEY";
    /**
     * This group alone carries an app key and an app id beside its slot ids.
     */
    public static final String HONOR_APPID = "YOUR_HONOR_APPID";
    public static final String HONOR_AD_BANNER = "YOUR_HONOR_AD_BANNER";
    public static final String HONOR_AD_CHA = "YOUR_HONOR_AD_CHA";
    public static final String HONOR_AD_SPLASH = "YOUR_HONOR_AD_SPLASH";

    //--------------“OPPO”广告---------------
    public static final String OPPO_AD_ID = "YOUR_OPPO_AD_ID";
    public static final String OPPO_AD_BANNER = "YOUR_OPPO_AD_BANNER";
    public static final String OPPO_AD_CHA = "YOUR_OPPO_AD_CHA";
    public static final String OPPO_AD_SPLASH = "YOUR_OPPO_AD_SPLASH";

    //--------------VIVO广告---------------
    public static final String VIVO_AD_ID = "YOUR_VIVO_AD_ID";
    public static final String VIVO_AD_BANNER = "YOUR_VIVO_AD_BANNER";
    public static final String VIVO_AD_CHA = "YOUR_VIVO_AD_CHA";
    public static final String VIVO_AD_SPLASH = "YOUR_VIVO_AD_SPLASH";


}
