/*
 * Holds one withdrawal record read by Gson; name is read from trueName and time from createdAt,
 * money is a string, and status and withdrawalAction are plain int codes that default to 0 when
 * absent.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalRecordInfo implements Serializable {

    @SerializedName("orderId")
    public String orderId;
    @SerializedName("money")
    public String money;
    @SerializedName("status")
    public int status;
    @SerializedName("trueName")
    public String name;
    @SerializedName("account")
    public String account;
    @SerializedName("remark")
    public String remark;
    @SerializedName("createdAt")
    public String time;

    /**
     * 4 人民币提现 5 金币提现 6 运动收益提现
     */
    @SerializedName("withdrawalAction")
    public int withdrawalAction;
}
