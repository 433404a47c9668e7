/*
 * Static helpers for an Android app: converting between dp and pixels, reading the screen size,
 * turning a millisecond count into clock-style or Chinese-unit text, testing whether the current
 * time falls in a configured range, and formatting numbers with no decimals or two truncated
 * decimals. The dp/px pair share one cached density. Each screen getter keeps its own cached
 * dimension. None of them re-reads the display metrics once a non-zero value is stored, and the
 * remaining methods are pure functions of their arguments plus the clock.
 */
package com.weltario.acount.utils;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ToolUtil {
    /**
     * Zero means not yet read; the first dp/px call fills it from the given context, and later
     * calls ignore the context they are passed.
     */
    private static float sDensity;
    private static int sScreenWidth;
    private static int sScreenHeight;
    private static final int ONE_SECOND = 1000;
    private static final int ONE_MIN = 60000;
    private static final int ONE_HOUR = 3600000;
    private static final int ONE_DAY = 86400000;

    /**
     * Rounds half up by adding 0.5 before truncating: at density 2.75, 10 dp gives 27.5 + 0.5,
     * truncated to 28 px.
     */
    public static int dp2px(Context context, int dp){
        if (sDensity==0){ sDensity=context.getResources().getDisplayMetrics().density; }
        return (int)(dp*sDensity+0.5f);
    }

    /**
     * Same rounding in the other direction: 28 px at density 2.75 gives about 10.18 + 0.5,
     * truncated to 10 dp.
     */
    public static int px2dp(Context context,int px){
        if (sDensity==0){ sDensity=context.getResources().getDisplayMetrics().density; }
        return (int)(px/sDensity+0.5f);
    }

     /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context){
        // The first non-zero width is kept for every later call, whatever context is passed
        // afterwards.
        if (sScreenWidth==0){ sScreenWidth=context.getResources().getDisplayMetrics().widthPixels; } return sScreenWidth;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context){
        if (sScreenHeight==0){ sScreenHeight=context.getResources().getDisplayMetrics().heightPixels; } return sScreenHeight;
    }

    /**
     * 毫秒解析成，xx:xx:xx
     */
    public static String formatTime(long time) {
        // 小时
        int hour = (int) (time / ONE_HOUR);
        // 分钟
        int min = (int) ((time % ONE_HOUR) / ONE_MIN);
        // 秒
        int second = (int) (((time % ONE_HOUR) % ONE_MIN) / ONE_SECOND);
        // Hours are written only when non-zero, so 3,725,000 ms gives "01:02:05" but 65,000 ms
        // gives "01:05"; hours are not wrapped at 24 and take as many digits as needed.
        StringBuilder sb = new StringBuilder();
        if (hour != 0) {
            if (hour < 10) {
                sb.append("0").append(hour).append(":");
            } else {
                sb.append(hour).append(":");
            }
        } // end if
        if (min == 0) {
            sb.append("00").append(":");
        } else {
            if (min < 10) {
                sb.append("0").append(min).append(":");
            } else {
                sb.append(min).append(":");
            }
        } // end if
        if (second == 0) {
            sb.append("00");
        } else {
            if (second < 10) {
                sb.append("0").append(second);
            } else {
                sb.append(second);
            }
        } // end if
        return sb.toString();
    }

    /**
     * 获取得到的天数
     */
    public static String getDay(long ms ) {
        // Whole days only, truncated, with no padding: 129,600,000 ms (a day and a half) gives
        // "1", and under one day gives "0".
        int d=(int) (ms/  ONE_DAY);
        StringBuilder sb = new StringBuilder();
        if (d==0){
            sb.append("0");
        }else{
            if (d<10){
                sb.append(d);
            }else {
                sb.append(d);
            }
        }
        return sb.toString();
    }

    /**
     * 获取得到的小时数
     */
    public static String getHours(long ms ) {
        // Total hours, not wrapped at 24: 90,000,000 ms gives "25", 7,200,000 ms gives "02", and
        // under one hour gives "00".
        int h=(int) (ms/  ONE_HOUR);
        StringBuilder sb = new StringBuilder();
        if (h==0){
            sb.append("00");
        }else{
            if (h<10){
                sb.append("0").append(h);
            }else {
                sb.append(h);
            }
        }
        return sb.toString();
    }

    /**
     * 毫秒解析成，xx时xx分xx秒
     */
    public static String formatTimeChinese(long time) {
        // 小时
        int hour = (int) (time / ONE_HOUR);
        // 分钟
        int min = (int) ((time % ONE_HOUR) / ONE_MIN);
        // 秒
        int second = (int) (((time % ONE_HOUR) % ONE_MIN) / ONE_SECOND);
        // Unlike formatTime, the hour part is always written, so 65,000 ms gives "00时01分05秒".
        StringBuilder sb = new StringBuilder();
        if (hour==0){
            sb.append("00时");
        }else{
            if (hour<10){
                sb.append("0").append(hour).append("时");
            }else {
                sb.append(hour).append("时");
            }
        }
        if (min==0){
            sb.append("00分");
        }else{
            if (min<10){
                sb.append("0").append(min).append("分");
            }else {
                sb.append(min).append("分");
            }
        }
        if (second==0){
            sb.append("00秒");
        }else{
            if (second<10){
                sb.append("0").append(second).append("秒");
            }else {
                sb.append(second).append("秒");
            }
        }
        return sb.toString();
    }
    /**
     * Treats null, blank and the literal text "null" after trimming as empty, so " null " counts
     * as empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().equals("") || value.trim().equals("null");
    }

    /**
     * 检测当前时间是否在该区间内
     * @param time 时间段，例：07:00-08:00/15:00-15:30/23:00-07:00
     */
    public static int isInTime(String time) throws IllegalArgumentException {
        // Returns 0 when now is inside the range, 1 when before the begin, -1 when at or past the
        // end, and -2 when the text lacks '-' or ':', the begin has a colon-part count other than
        // 2, 3 or 5, or parsing fails. The pattern is chosen from the begin alone and applied to
        // both ends.
        SimpleDateFormat sdf;
        if (TextUtils.isEmpty(time)||!time.contains("-")||!time.contains(":")){ return -2; }
        // 时间段的分割线必须是-，且: - 开始晚于结束的区间跨过零点  例 23:00-07:00
        String[] sArrTime = time.split("-");
        // 判断该时间 格式是否是3:10 格式
        boolean isHm = sArrTime[0].split(":").length == 2;
        // 判断该时间 格式是否是日时分格式
        boolean isDhm = sArrTime[0].split(":").length == 3;
        // 判断该时间 格式是否有年 月 日 时 分
        boolean isYmdhm = sArrTime[0].split(":").length == 5;
        if (isDhm) {
            sdf = new SimpleDateFormat("dd:HH:mm", Locale.getDefault());
        } else if (isYmdhm) {
            sdf = new SimpleDateFormat("yy:MM:dd:HH:mm", Locale.getDefault());
        } else if (isHm) {
            sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            return -2;
        }
        // Now is formatted and re-parsed with the same pattern so it keeps only the same fields as
        // the range ends; with "HH:mm" all three become times on one base day and compare
        // directly.
        String strData = sdf.format(new Date(System.currentTimeMillis()));
        try {
            // 重新构建
            Date curDate = sdf.parse(strData);
            long curTime = curDate.getTime();
            long beginTime = sdf.parse(sArrTime[0]).getTime();
            // 00:00 认为是 23:59
            if (sArrTime[1].contains("00:00") && isDhm) {
                // An end containing "00:00" becomes 23:59 on the same day, so "22:00-00:00" does
                // not end before it begins: at 22:30 the result is 0.
                sArrTime[1] = sArrTime[1].split(":")[0] + ":" + "23:59";
            } else if (sArrTime[1].contains("00:00") && isYmdhm) {
                sArrTime[1] = sArrTime[1].split(":")[0] + ":" + sArrTime[1].split(":")[1] + ":" + sArrTime[1].split(":")[2] + ":23:59";
            } else if (sArrTime[1].contains("00:00") && isHm) {
                sArrTime[1] = "23:59";
            }
            long endTime = sdf.parse(sArrTime[1]).getTime();
            // A range whose begin is after its end crosses midnight: from the begin onwards and
            // before the end are both inside.
            if (beginTime > endTime && (curTime >= beginTime || curTime < endTime)) {
                return 0;
            }
            // Otherwise the end is checked before the begin, so any time at or past the end gives
            // -1 whatever the begin is.
            if (curTime >= endTime) {
                // For "23:00-07:00" at 12:00, neither half of the crossing test holds and 12:00 is
                // past 07:00, so the result is -1.
                return -1;
            } else if (curTime >= beginTime && curTime < endTime) {
                return 0;
            } else {
                return 1;
            }
        } catch (ParseException e) {
            // A parse failure is only logged; control falls through to the -2 return.
            e.printStackTrace();
        }
        return -2;
    }

    public static String getZeroPointMoney(float value) {
        // DecimalFormat's default half-even rounding applies, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat decimalFormat = new DecimalFormat("#");
        return decimalFormat.format(value);
    }
    /**
     * 去掉小数点
     */
    public static String getZeroPointText(Double value) {
        // Same half-even rounding as getZeroPointMoney, but for a boxed Double: 1234.5 gives
        // "1234".
        DecimalFormat decimalFormat = new DecimalFormat("#");
        return decimalFormat.format(value);
    }
    /**
     * 保留两位小数
     */
    public static String getTwoPointText(Double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Truncates toward zero before formatting, so 1.239 gives "1.23" and -1.239 gives "-1.23";
        // the "0.00" pattern then pads 1.2 to "1.20".
        BigDecimal bigDecimal = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_DOWN);
        return decimalFormat.format(bigDecimal);
    }

}
