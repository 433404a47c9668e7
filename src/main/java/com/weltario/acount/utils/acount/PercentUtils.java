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
        // A zero dividend gives NaN or infinity, which the BigDecimal constructor rejects with
        // NumberFormatException.
        BigDecimal div=new BigDecimal(divisor/dividend);
        BigDecimal percent=div.setScale(4, BigDecimal.ROUND_HALF_UP);
        result=percent.floatValue()*100+"%";
        return result;
    }
}
