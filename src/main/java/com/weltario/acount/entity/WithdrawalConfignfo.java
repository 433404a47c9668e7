/*
 * Holds one option's id, money and number; isSelect starts false and, lacking an annotation, is
 * read only from an isSelect key.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalConfignfo implements Serializable {


    @SerializedName("id")
    public long id;

    @SerializedName("money")
    public double money;

    @SerializedName("number")
    public int number;

    public boolean isSelect = false;
}
