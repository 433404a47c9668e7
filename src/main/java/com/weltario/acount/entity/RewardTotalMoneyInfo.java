/*
 * Holds one boxed money total, null until something assigns it.
 */
package com.weltario.acount.entity;

import java.io.Serializable;

public class RewardTotalMoneyInfo implements Serializable {


    public Double money;

}
