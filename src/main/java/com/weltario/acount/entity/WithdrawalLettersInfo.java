/*
 * Holds one display row as four strings; name comes from the lowercase nickname key and dateTime
 * from updated, and the constructor assigns the same fields for rows built locally.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalLettersInfo implements Serializable {

    @SerializedName("nickname")
    public String name;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("money")
    public String money;
    @SerializedName("updated")
    public String dateTime;

    public WithdrawalLettersInfo(String name, String headImg, String money, String dateTime) {
        this.name = name;
        this.headImg = headImg;
        this.money = money;
        this.dateTime = dateTime;
    }
}
