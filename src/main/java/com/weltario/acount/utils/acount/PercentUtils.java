package com.weltario.acount.utils.acount;

import java.math.BigDecimal;

public class PercentUtils {
    /**
     * 计算百分比（四舍五入保留两位小数）
     * @param divisor 分子
     * @param dividend 分母
     * @return 带 % 的百分比字符串
     */
    public static String percent(float divisor, float dividend){
        String result;
        // A zero dividend would give NaN or infinity, which the BigDecimal constructor rejects, so
        // the share of an empty total is 0.
        if (dividend == 0) {
            return "0.00%";
        }
        BigDecimal div=new BigDecimal(divisor/dividend);
        BigDecimal percent=div.setScale(4, BigDecimal.ROUND_HALF_UP);
        result=percent.movePointRight(2)+"%";
        return result;
    }
}
