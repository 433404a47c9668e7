/*
 * Holds a call outcome: a success flag, an int code and a failMsg text.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XiaoRespData implements Serializable {


    @SerializedName("success")
    public boolean success;
    @SerializedName("code")
    public int code;
    @SerializedName("failMsg")
    public String failMsg;
}
