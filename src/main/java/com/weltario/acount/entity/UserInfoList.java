/*
 * Holds one entry of an id plus title, objective, scenario and tag strings; the constructor sets
 * all five in declaration order, and Gson can fill the same fields from keys of the same names.
 */
package com.weltario.acount.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoList implements Serializable {


    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("objective")
    public String objective;
    @SerializedName("scenario")
    public String scenario;
    @SerializedName("tag")
    public String tag;

    public UserInfoList(int id, String title, String objective, String scenario, String tag) {
        this.id = id;
        this.title = title;
        this.objective = objective;
        this.scenario = scenario;
        this.tag = tag;
    }
}
