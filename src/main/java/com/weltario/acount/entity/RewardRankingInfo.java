/*
 * Holds one ranking row as four strings; name is read from the nickName key and dateTime from
 * createdAt, and money stays a string, so any arithmetic needs parsing first.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardRankingInfo implements Serializable {

    @SerializedName("nickName")
    public String name;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("money")
    public String money;
    @SerializedName("createdAt")
    public String dateTime;

    public RewardRankingInfo(String name, String headImg, String money, String dateTime) {
        this.name = name;
        this.headImg = headImg;
        this.money = money;
        this.dateTime = dateTime;
    }
}
