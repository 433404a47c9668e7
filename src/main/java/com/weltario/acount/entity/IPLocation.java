/*
 * Carries one location lookup result, read by Gson from keys of the same names: an int status with
 * info and infocode text, then province, city, adcode and rectangle as plain strings.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IPLocation implements Serializable {

    @SerializedName("status")
    public int status;
    @SerializedName("info")
    public String info;
    @SerializedName("infocode")
    public String infocode;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("adcode")
    public String adcode;
    @SerializedName("rectangle")
    public String rectangle;

}
