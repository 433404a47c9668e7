package com.weltario.acount.utils.acount;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.weltario.acount.R;

/**
 * 预算工具类
 * <p>
 * 提供预算相关的状态判断、颜色获取、百分比格式化等功能
 * </p>
 */
public class BudgetUtils {
    
    // 预算状态常量
    public static final int BUDGET_STATUS_SAFE = 0;      // 安全（剩余≥30%）
    public static final int BUDGET_STATUS_WARNING = 1;    // 警告（剩余10-30%）
    public static final int BUDGET_STATUS_DANGER = 2;    // 危险（剩余<10%）
    public static final int BUDGET_STATUS_OVER = 3;      // 超支
    
    // 预算周期常量
    public static final int BUDGET_PERIOD_DAY = 0;      // 日预算
    public static final int BUDGET_PERIOD_MONTH = 1;     // 月预算
    public static final int BUDGET_PERIOD_YEAR = 2;      // 年预算
    
    /**
     * 根据已用金额判断预算状态
     * @param budgetAmount 预算金额
     * @param spentAmount 已用金额
     * @return 预算状态
     */
    public static int getBudgetStatus(float budgetAmount, float spentAmount) {
        // A budget of zero or below counts as safe, which also keeps the percentage below from
        // dividing by zero.
        if (budgetAmount <= 0) {
            return BUDGET_STATUS_SAFE;
        }
        
        // Spending exactly equal to the budget is not overspending; it leaves 0% remaining and
        // falls through to DANGER.
        if (spentAmount > budgetAmount) {
            // 超支
            return BUDGET_STATUS_OVER;
        }
        
        // 计算剩余百分比
        float remainingPercent = (budgetAmount - spentAmount) / budgetAmount * 100;
        
        // Each threshold belongs to the safer band. For example, budget 100 and spent 75 leave 25%
        // remaining, which is WARNING, and spent 70 leaves 30%, which is SAFE.
        if (remainingPercent >= 30) {
            // 安全（剩余≥30%，显示绿色）
            return BUDGET_STATUS_SAFE;
        } else if (remainingPercent >= 10) {
            // 警告（剩余10-30%，显示黄色）
            return BUDGET_STATUS_WARNING;
        } else {
            // 危险（剩余<10%，显示红色）
            return BUDGET_STATUS_DANGER;
        }
    }
    
    /**
     * 根据预算状态获取对应的颜色
     * @param context 上下文
     * @param status 预算状态
     * @return 颜色值
     */
    public static int getBudgetColor(Context context, int status) {
        switch (status) {
            case BUDGET_STATUS_SAFE:
                return ContextCompat.getColor(context, R.color.budget_safe);
            case BUDGET_STATUS_WARNING:
                return ContextCompat.getColor(context, R.color.budget_warning);
            case BUDGET_STATUS_DANGER:
                return ContextCompat.getColor(context, R.color.budget_danger);
            case BUDGET_STATUS_OVER:
                return ContextCompat.getColor(context, R.color.budget_over);
            default:
                // Any unknown status value gets the safe colour.
                return ContextCompat.getColor(context, R.color.budget_safe);
        }
    }
    
    /**
     * 根据预算金额和已用金额获取对应的颜色
     * @param context 上下文
     * @param budgetAmount 预算金额
     * @param spentAmount 已用金额
     * @return 颜色值
     */
    public static int getBudgetColorByPercent(Context context, float budgetAmount, float spentAmount) {
        int status = getBudgetStatus(budgetAmount, spentAmount);
        return getBudgetColor(context, status);
    }
    
    /**
     * 格式化百分比（保留1位小数）
     * @param percent 百分比值
     * @return 格式化后的字符串
     */
    public static String formatPercent(float percent) {
        // String.format uses the default locale, so the decimal separator can be a comma. For
        // example, 45.67 becomes "45.7%".
        return String.format("%.1f%%", percent);
    }
    
    /**
     * 格式化金额（保留2位小数）
     * @param amount 金额
     * @return 格式化后的字符串
     */
    public static String formatMoney(float amount) {
        return String.format("%.2f", amount);
    }
    
    /**
     * 计算已用金额占预算的百分比
     * @param budgetAmount 预算金额
     * @param spentAmount 已用金额
     * @return 百分比（0-100）
     */
    public static float calculatePercent(float budgetAmount, float spentAmount) {
        // A non-positive budget reports 0 and never divides by it.
        if (budgetAmount <= 0) {
            return 0;
        }
        // The result is capped at 100 when spending reaches or exceeds the budget, so it stays in
        // step with the OVER status.
        if (spentAmount >= budgetAmount) {
            return 100;
        }
        return (spentAmount / budgetAmount) * 100;
    }
}
