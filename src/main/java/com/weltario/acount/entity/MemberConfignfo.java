/*
 * Describes one membership option by title, description and a boxed Double money price, built by
 * the constructor or by Gson from matching keys.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberConfignfo implements Serializable {


    @SerializedName("des")
    public String des;
    @SerializedName("title")
    public String title;
    @SerializedName("money")
    public Double money;

    public MemberConfignfo(String title, String des, Double money) {
        this.des = des;
        this.title = title;
        this.money = money;
    }
}
