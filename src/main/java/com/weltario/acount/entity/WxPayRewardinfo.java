/*
 * Carries seven string parameters read by Gson under exactly their field names, appid through
 * sign, including timestamp, which stays a string rather than a number.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WxPayRewardinfo implements Serializable {

    @SerializedName("appid")
    public String appid;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("prepayId")
    public String prepayId;
    @SerializedName("packageVal")
    public String packageVal;
    @SerializedName("nonceStr")
    public String nonceStr;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("sign")
    public String sign;

}
