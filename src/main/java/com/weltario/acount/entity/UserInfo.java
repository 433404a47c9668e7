/*
 * Holds a user profile and activity totals read by Gson, with several fields renamed from their
 * keys; boxed body measures stay null when absent while primitive counters fall back to 0.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {


    /**
     * Read from customerId, not id.
     */
    @SerializedName("customerId")
    public int id;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("phone")
    public String phone;
    @SerializedName("gender")
    public String gender;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("avatarUrl")
    public String avatarUrl;

    /**
     * age, height and weight are boxed, so a missing key leaves null rather than 0; check before
     * unboxing.
     */
    @SerializedName("age")
    public Integer age;
    @SerializedName("height")
    public Integer height;
    @SerializedName("weight")
    public Integer weight;
    @SerializedName("totalExerciseDays")
    public int totalExerciseDays;
    @SerializedName("totalSteps")
    public int totalSteps;
    @SerializedName("totalCalorie")
    public String totalCalorie;
    @SerializedName("totalKilometre")
    public String totalKilometre;
    @SerializedName("currentRoadLevel")
    public int currentRoadLevel;
    @SerializedName("likeCount")
    public int likeCount;
    @SerializedName("todayLikeCount")
    public int todayLikeCount;
    @SerializedName("des")
    public String des;
    /**
     * Gson builds this class through its implicit no-argument constructor, so 0L stays when
     * focusCount or fansCount is absent, but an explicit JSON null still sets null.
     */
    @SerializedName("focusCount")
    public Long focusCount = 0L;
    @SerializedName("fansCount")
    public Long fansCount = 0L;
    /**
     * Read from the focus key; only the field name carries the is prefix.
     */
    @SerializedName("focus")
    public boolean isFocus;
    @SerializedName("dailyGoal")
    public int dailyGoal;
    @SerializedName("verifyFlag")
    public boolean verifyFlag;
    @SerializedName("noticeFlag")
    public boolean noticeFlag;
    @SerializedName("noticeStampsFlag")
    public boolean noticeStampsFlag;
    @SerializedName("token")
    public String token;
    @SerializedName("lastLoginTime")
    public String lastLoginTime;
    @SerializedName("createTime")
    public String createTime;
}
