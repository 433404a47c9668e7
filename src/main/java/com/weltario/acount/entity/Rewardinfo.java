/*
 * Holds one reward order: ids, order number, amount, texts, two payment strings, and boxed status
 * and payType codes, all null until assigned.
 */
package com.weltario.acount.entity;

import java.io.Serializable;

public class Rewardinfo implements Serializable {


    public Long id;
    public Long userId;
    public String orderNumber;
    public Double money;
    public String des;
    public String wxpayinfo;
    public String payinfo;
    public String title;
    public Integer status;
    public Integer payType;

}
