/*
 * Holds one named settings entry, which Gson fills from the JSON keys given in each annotation:
 * on/off flags for Android, iOS and minApp, plus version codes, an int for Android but a string
 * for iOS.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigureItem implements Serializable {


    @SerializedName("id")
    public int id;
    @SerializedName("settingName")
    public String settingName;
    @SerializedName("settingMark")
    public String settingMark;
    @SerializedName("android")
    public boolean android;//0 关闭  1 开启
    @SerializedName("ios")
    public boolean ios;//0 关闭  1 开启
    @SerializedName("androidVersionCode")
    public int androidVersionCode;
    @SerializedName("iosVersionCode")
    public String iosVersionCode;
    @SerializedName("minApp")
    public boolean minApp;//0 关闭  1 开启
}
