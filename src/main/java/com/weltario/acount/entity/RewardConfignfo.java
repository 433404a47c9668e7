/*
 * Wraps one boxed Integer money amount, set by the constructor or read by Gson from money.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardConfignfo implements Serializable {


    @SerializedName("money")
    public Integer money;

    public RewardConfignfo(Integer money) {
        this.money = money;
    }
}
