/*
 * Describes one ad record read by Gson: placement, priority, content text, image and landing
 * paths, plus availability and click and view counters; Long fields stay null when absent while
 * int fields default to 0.
 */
package com.weltario.acount.entity.customerad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerAd implements Serializable {

    /**
     * Pins the Java serialization version so stored instances stay readable while it is unchanged;
     * Gson skips it because it is static.
     */
    public static final long serialVersionUID = 1L;

    /**
     * ID
     */
    @SerializedName("id")
    public Long id;

    /**
     * 广告位置 1，首页图片 2，
     */
    @SerializedName("adposition")
    public int adposition;

    /**
     * 优先级 数字越大越优先,同样大的随机
     */
    @SerializedName("sort")
    public int sort;

    /**
     * 广告ID
     */
    @SerializedName("adId")
    public String adId;

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 描述
     */
    @SerializedName("des")
    public String des;

    @SerializedName("apppackage")
    public String apppackage;

    /**
     * 类型 1，banner图片 2, 图片跳转|3 视频链接
     */
    @SerializedName("type")
    public int type;



    /**
     * 广告主图片地址
     */
    @SerializedName("adImg")
    public String adImg;

    /**
     * 广告落地页 这个跳转到视屏或者网页
     */
    @SerializedName("adPath")
    public String adPath;


    /**
     * 广告落地页备用  3,4,5 对应跳转类型的第三方地址
     */
    @SerializedName("adPathSpare")
    public String adPathSpare;

    /**
     * 有效
     */
    @SerializedName("available")
    public Long available;

    /**
     * 点击数
     */
    @SerializedName("clicknumber")
    public Long clicknumber;

    /**
     * 浏览数
     */

    @SerializedName("looknumber")
    public Long looknumber;
}
