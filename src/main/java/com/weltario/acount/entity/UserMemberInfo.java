/*
 * Holds a user's membership state: id read from userId, a string memberTag code, and start and
 * expire times kept as strings.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMemberInfo implements Serializable {


    @SerializedName("userId")
    public int id;
    @SerializedName("memberTag")
    public String memberTag;//0  非会员 1、月度会员 2、年度会员 3、终身会员
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("expireTime")
    public String expireTime;
}
