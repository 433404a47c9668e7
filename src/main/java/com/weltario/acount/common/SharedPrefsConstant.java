/*
 * Names the keys under which the app saves assorted settings and state, so reading and writing
 * code share one spelling. Apart from KEY_REMOVE_AD_TIME, each value is exactly its field name.
 * Because a value identifies an entry already saved, changing the string leaves earlier data under
 * the old key, while renaming the field alone does not.
 */
package com.weltario.acount.common;

/**
 * 其它SharePrefs的Key 记录处理
 */
public class SharedPrefsConstant {
    /**
     * KEY_IS_FIRST and KEY_IS_FIRST_START further down are different keys with separate entries.
     */
    public static final String KEY_IS_FIRST = "KEY_IS_FIRST";
    public static final String KEY_IS_REWARD = "KEY_IS_REWARD";
    public static final String KEY_TOKEN = "KEY_TOKEN";
    public static final String KEY_TODAY_NUMBER = "KEY_TODAY_NUMBER";
    public static final String KEY_TODAY_TIME = "KEY_TODAY_TIME";
    public static final String KEY_USER_INFO = "KEY_USER_INFO";
    /**
     * The lowercase l in lOGIN is part of the stored key; correcting it would change which entry
     * is read.
     */
    public static final String KEY_USER_IS_lOGIN = "KEY_USER_IS_lOGIN";
    public static final String KEY_FOOT_TARGET = "KEY_FOOT_TARGET";
    public static final String KEY_FOOT_CUR_TOTAL_DISTANCE = "KEY_FOOT_CUR_TOTAL_DISTANCE";
    public static final String KEY_FOOT_CUR_TOTAL_TIME = "KEY_FOOT_CUR_TOTAL_TIME";
    public static final String KEY_FOOT_LAST_RECORD = "KEY_FOOT_LAST_RECORD";
    public static final String KEY_SHOW_FIRST_UPLOAD_DATE = "KEY_SHOW_FIRST_UPLOAD_DATE";
    public static final String KEY_IS_SHOW_GOOD = "KEY_IS_SHOW_GOOD";
    public static final String KEY_IS_NEW_MESSAGE = "KEY_IS_NEW_MESSAGE";
    public static final String KEY_MESSAGES = "KEY_MESSAGES";
    public static final String KEY_SHOW_MINE_NUMBER = "KEY_SHOW_MINE_NUMBER";
    public static final String KEY_SHOW_MINI = "KEY_SHOW_MINI";
    public static final String KEY_PUSH_DATE = "KEY_PUSH_DATE";
    public static final String KEY_DRING_WATER_TIPS_LIST = "KEY_DRING_WATER_TIPS_LIST";
    public static final String KEY_WEATHER_CITY_LIST = "KEY_WEATHER_CITY_LIST";
    public static final String KEY_WEATHER_NOW = "KEY_WEATHER_NOW";
    public static final String KEY_WEATHER_LIVE_1 = "KEY_WEATHER_LIVE_1";
    /**
     * FUTRUE is spelled this way in the value as well, and the air key two lines down repeats it;
     * both must stay as they are to match saved entries.
     */
    public static final String KEY_WEATHER_FUTRUE_15 = "KEY_WEATHER_FUTRUE_15";
    public static final String KEY_WEATHER_AIR_NOW = "KEY_WEATHER_AIR_NOW";
    public static final String KEY_WEATHER_FUTRUE_AIR_15 = "KEY_WEATHER_FUTRUE_AIR_15";
    public static final String KEY_GET_BY_SYS_STEP = "KEY_GET_BY_SYS_STEP";
    public static final String KEY_SYS_STEP = "KEY_SYS_STEP";
    public static final String KEY_IS_PHONE_LOGIN = "KEY_IS_PHONE_LOGIN";
    public static final String KEY_IS_SHOW_STEP_WIDGET = "KEY_IS_SHOW_STEP_WIDGET";
    public static final String KEY_IS_FIRST_START = "KEY_IS_FIRST_START";
    public static final String KEY_WATER_BEI_RONG_LIANG = "KEY_WATER_BEI_RONG_LIANG";
    /**
     * KEY_INSTALL_DATE and KEY_INSTALL_TIME further down are separate keys, each with its own
     * entry.
     */
    public static final String KEY_INSTALL_DATE = "KEY_INSTALL_DATE";
    public static final String KEY_IS_UPLOAD_REGISTER = "KEY_IS_UPLOAD_REGISTER";
    public static final String KEY_IS_UPLOAD_MI = "KEY_IS_UPLOAD_MI";
    public static final String KEY_IS_UPLOAD_NEXT_DAY = "KEY_IS_UPLOAD_NEXT_DAY";
    public static final String KEY_IS_UPLOAD = "KEY_IS_UPLOAD";
    public static final String KEY_IS_UPLOAD_PAY = "KEY_IS_UPLOAD_PAY";
    public static final String KEY_ROUTE_LIST = "KEY_ROUTE_LIST";
    public static final String KEY_ALBUM_HISTORY_LIST = "KEY_ALBUM_HISTORY_LIST";
    /**
     * FULLVEDIO is spelled this way in the value as well, so it must stay unchanged to keep
     * matching saved data.
     */
    public static final String KEY_FULLVEDIO_RED = "KEY_FULLVEDIO_RED";
    public static final String KEY_VIDEO_RECORD_DATE = "KEY_VIDEO_RECORD_DATE";
    public static final String KEY_FITNESS_COURSE_UNLOCK = "KEY_FITNESS_COURSE_UNLOCK";
    public static final String KEY_FITNESS_AUDIO_SWITCH = "KEY_FITNESS_AUDIO_SWITCH";
    public static final String KEY_TEMP_AESKEY = "KEY_TEMP_AESKEY";
    public static final String KEY_OAID = "KEY_OAID";
    /**
     * This value breaks the name-equals-value pattern: it is lowercase with an sp_ prefix, so
     * searching for the field name as a string will not find its entries.
     */
    public static final String KEY_REMOVE_AD_TIME = "sp_remove_ad_time";
    public static final String KEY_CHAPING_SHOW_TIME = "KEY_CHAPING_SHOW_TIME";
    public static final String KEY_CLICK_YINSI = "KEY_CLICK_YINSI";
    public static final String KEY_INSTALL_TIME = "KEY_INSTALL_TIME"; //安装时间戳
    public static final String KEY_TWO_HOUR_CLOSE_AD = "KEY_TWO_HOUR_CLOSE_AD";
    /**
     * A new key's value must differ from every value above, since two fields with the same value
     * would read and write one entry.
     */
    public static final String KEY_LOCATION_IP = "KEY_LOCATION_IP";
}
