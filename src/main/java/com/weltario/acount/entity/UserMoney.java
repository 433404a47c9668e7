/*
 * Holds a user's balance split into boxed Double amounts, each null when its key is missing,
 * followed by four name and account strings read by Gson.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMoney implements Serializable {


    @SerializedName("totalMoney")
    public Double totalMoney;//总收益
    @SerializedName("canWithdrawalMoney")
    public Double canWithdrawalMoney;
    @SerializedName("coinMoney")
    public Double coinMoney;//金币
    @SerializedName("sportMoney")
    public Double sportMoney;//运动收益
    @SerializedName("vedioMoney")
    public Double vedioMoney;//短视频收益
    @SerializedName("askStampsMoney")
    public Double askStampsMoney;//问卷收益
    @SerializedName("frozenMoney")
    public Double frozenMoney;//冻结
    @SerializedName("sportCanWithdrawalMoney")
    public Double sportCanWithdrawalMoney;

    /**
     * These four strings start empty instead of null, and that default survives Gson reading a
     * response that omits them.
     */
    @SerializedName("idcardName")
    public String idcardName = "";
    @SerializedName("idcardNumber")
    public String idcardNumber = "";
    @SerializedName("zfbName")
    public String zfbName = "";
    @SerializedName("zfbAccount")
    public String zfbAccount = "";


}
