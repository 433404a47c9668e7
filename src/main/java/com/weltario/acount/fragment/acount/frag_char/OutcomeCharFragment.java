package com.weltario.acount.fragment.acount.frag_char;

import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.weltario.acount.db.BarChartItemBean;
import com.weltario.acount.db.DBManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Expense bar chart. periodType 0 is week mode, 2 is year mode, and any other value is month mode.
 * Every DBManager query here is passed kind.
 */
public class OutcomeCharFragment extends BaseCharFragment {
    /**
     * kind stays 0 in this class, so every query and chart here covers expense records only.
     */
    int kind = 0;
    // 定义单个柱子(Bar)的颜色常量, 方便后续调用和修改.
    // 这里使用的是 #FF8A65 (一种橘红色).
    private static final int BAR_COLOR = Color.parseColor("#FF8A65");

    /**
     * Reloads every time the fragment becomes visible, so records saved elsewhere appear on
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 当Fragment可见时, 调用 loadData 方法进行数据加载和图表刷新.
        // 使用当前的 year, month 和 kind (支出类型) 来获取数据.
        loadData(year, month, kind);
    }

    @Override
    protected void setAxisData(int year, int month) {
        // If the views are not bound yet, nothing is drawn.
        if (barChart == null || textView == null) {
            return;
        }
        // --- X 轴数据, 也就是柱子的标签 ---
        List<IBarDataSet> barDataSets = new ArrayList<>();
        List<BarChartItemBean> barChartItemBeanList;
        // count is the number of bars. Every slot gets a bar even if no bean covers it.
        int count = 0;
        // 根据当前 periodType, 决定从哪个数据库方法获取数据, 以及创建多少个柱子.
        if (periodType == PERIOD_YEAR) {
            // 按年模式: 获取 year 这一年里, 每个月的某个类型支出总和.
            barChartItemBeanList = DBManager.getSumMoneyOneMonthInYear(year, kind);
            count = 12; // X轴就是1月到12月, 共12个柱子.
        } else if (periodType == PERIOD_WEEK) {
            // 按周模式: 获取指定周内, 每天的某个类型支出总和.
            barChartItemBeanList = DBManager.getSumMoneyOneDayInWeek(year, month, day, kind);
            count = 7; // X轴为一周的7天, 共7个柱子.
        } else {
            // 按月模式: 获取指定月里, 每天的某个类型支出总和.
            barChartItemBeanList = DBManager.getSumMoneyOneDayInMonth(year, month, kind);
            // 动态计算当前月份的总天数, 决定X轴有多少个柱子.
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, so month here is 1-based; set(year, 1, 1) is
            // February. Day 1 avoids rolling into the next month when the current day is past the
            // target month's end.
            calendar.set(year, month - 1, 1);
            // Gives 28 or 29 for February depending on the year, so leap years get the right bar
            // count.
            count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        // A null or empty result hides the chart and shows the text instead. A period whose sums
        // are all zero still draws.
        if (barChartItemBeanList == null || barChartItemBeanList.isEmpty()) {
            // 如果数据库中没有找到任何支出记录, 则隐藏图表, 显示提示文本.
            barChart.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            return;
        }

        barChart.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);

        // 创建一个 BarEntry 列表, 用于存放每一个柱子的 Y 轴值.
        List<BarEntry> entries = new ArrayList<>();
        // 初始化, 确保每个时间点都有一个柱子, 不存在则默认为 0.
        for (int i = 0; i < count; i++) {
            // new BarEntry(x轴索引, y轴值)
            // 先创建一个 Y 轴值为 0 的柱子, 作为占位符.
            entries.add(new BarEntry(i, 0f));
        }
        // 遍历从数据库获取到的实际支出数据列表.
        for (int i = 0; i < barChartItemBeanList.size(); i++) {
            BarChartItemBean bean = barChartItemBeanList.get(i);
            // Indices outside 0..count-1 are dropped by the range check below. For example, month
            // 0 or day 32 never draws. If two beans map to the same index, the later one wins.
            int index; // X轴索引
            // 根据不同模式, 计算当前数据应该放在 X 轴的哪个位置.
            if (periodType == PERIOD_YEAR) {
                // 按年模式: X轴索引 = 月份 - 1 (例如 1月 -> 0, 12月 -> 11).
                index = bean.getMonth() - 1;
            } else if (periodType == PERIOD_WEEK) {
                // 按周模式: X轴索引 = 该天在一周中的顺序.
                index = bean.getWeekIndex();
            } else {
                // 按月模式: X轴索引 = 那天的日期 - 1 (例如 1号 -> 0, 31号 -> 30).
                index = bean.getDay() - 1;
            }
            // 安全检查, 确保索引在有效范围内, 防止越界崩溃.
            if (index >= 0 && index < entries.size()) {
                // 更新对应位置的柱子高度为实际的消费总和.
                entries.get(index).setY(bean.getSumMoney());
            }
        }

        // BarDataSet 用于定义一组柱子的样式, 比如颜色, 数值等.
        // 使用最终的 entries 列表来创建 BarDataSet.
        BarDataSet barDataSet = new BarDataSet(entries, "");
        // 设置柱子上方文字 (即消费金额) 的颜色.
        barDataSet.setValueTextColor(Color.parseColor("#192126")); // 使用接近黑色的深灰色.
        // 设置柱子上方文字的大小.
        barDataSet.setValueTextSize(8f);
        // 设置所有柱子的颜色.
        barDataSet.setColor(BAR_COLOR);

        // 设置自定义的数值格式化器, 用于控制柱子顶部显示的文字.
        barDataSet.setValueFormatter(new IValueFormatter() {
            /**
             * MPAndroidChart 的回调方法, 用于格式化显示在柱子上方的数值.
             * @param value 要格式化的原始数值.
             * @param entry 当前正在处理的 Entry 对象.
             * @param dataSetIndex 数据集的索引.
             * @param viewPortHandler 视口对象, 用于获取图表当前状态信息.
             * @return 格式化后的字符串.
             */
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // 如果消费值为 0, 不显示任何文字, 防止图表过于杂乱.
                if (value == 0) {
                    // A zero bar gets no label. The String.format calls below use the default
                    // locale, so the decimal separator in "1.2w" can differ.
                    return "";
                } else if (value >= 10000) {
                    // 如果金额很大 (例如 >= 10000), 将其缩写为 "w" (万) 单位.
                    return String.format("%.1fw", value / 10000); // 例如 12345.6f -> "1.2w"
                } else if (value >= 1000) {
                    // 如果大于等于1000, 直接显示整数, 不带千位分隔符.
                    return String.format("%.0f", value); // 例如 2580f -> "2580"
                } else {
                    // 对于小于1000的普通数值, 格式化为整数.
                    return String.format("%.0f", value); // 例如 578.99f -> "579"
                }
            }
        });

        // 将样式完成的 BarDataSet 添加到用于最终图表渲染的集合中.
        barDataSets.add(barDataSet);
        // BarData 是包含所有要绘制的柱状数据的最终对象.
        BarData barData = new BarData(barDataSets);
        // 根据不同模式动态调整柱子宽度, 以获得最佳的视觉效果.
        if (periodType == PERIOD_WEEK) {
            // Entries sit one x unit apart, so the width is a fraction of that slot. 0.5 leaves
            // half of each slot empty.
            barData.setBarWidth(0.5f);  // 按周模式, 柱子较宽.
        } else if (periodType == PERIOD_YEAR) {
            barData.setBarWidth(0.35f); // 按年模式, 柱子中等宽度.
        } else { // 按月模式
            barData.setBarWidth(0.2f);  // 按月模式, 柱子较窄, 避免拥挤.
        }

        // 将 BarData 对象设置给图表, MPAndroidChart 会根据这些数据来绘制所有柱子.
        barChart.setData(barData);
        // 刷新图表, 使上面的所有数据变更生效并重新绘制.
        barChart.invalidate();
    }

    @Override
    protected void setYAxis(int year, int month) {
        if (barChart == null) {
            return;
        }
        float maxMoney;
        // 根据不同模式, 从相应的数据库方法计算本期内的最高支出金额.
        if (periodType == PERIOD_YEAR) {
            // Rounds up to whole money units. For example, 199.2 becomes 200.
            maxMoney = (float) Math.ceil(DBManager.getMaxMoneyOneMonthInYear(year, kind));
        } else if (periodType == PERIOD_WEEK) {
            maxMoney = (float) Math.ceil(DBManager.getMaxMoneyOneDayInWeek(year, month, day, kind));
        } else { // 按月模式
            maxMoney = (float) Math.ceil(DBManager.getMaxMoneyOneDayInMonth(year, month, kind));
        }
        // 在最高金额的基础上增加 15% 作为Y轴的缓冲, 让柱子不会顶到图表边缘, 视觉更舒适.
        // 如果最高金额为0 (没有数据), 则设置一个默认最大值为100.
        float axisMax = (maxMoney <= 0) ? 100f : (float) Math.ceil(maxMoney + 0.15f * maxMoney);

        // 获取右侧 Y 轴对象并进行配置.
        YAxis rightAxis = barChart.getAxisRight();
        // With maxMoney 200, axisMax is ceil(200 + 30) = 230. A zero or negative maximum gives
        // 100. Both axes get the same range, and disabling them only hides them.
        rightAxis.setAxisMaximum(axisMax); // 设置该轴的最大值.
        rightAxis.setAxisMinimum(0);       // 设置该轴的最小值为0.
        rightAxis.setEnabled(false);       // 隐藏右侧Y轴.

        // 获取左侧 Y 轴对象并进行配置.
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMaximum(axisMax); // 设置该轴的最大值.
        leftAxis.setAxisMinimum(0);       // 设置该轴的最小值为0.
        leftAxis.setEnabled(false);          // 不显示左侧Y轴的刻度值和标签.

        // Legend 是图例. 对于单条数据系列, 通常不需要显示.
        Legend legend = barChart.getLegend();
        legend.setEnabled(false); // 隐藏图例.
    }

    @Override
    public void setDate(int year, int month) {
        super.setDate(year, month);
        // The chart reloads with the stored kind whenever the date changes.
        loadData(year, month, kind);
    }

    @Override
    public void setDate(int year, int month, int day) {
        super.setDate(year, month, day);
        // loadData takes no day. Week mode reads the day field in setAxisData and setYAxis.
        loadData(year, month, kind);
    }
}
