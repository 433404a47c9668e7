/*
 * Supplies income figures to the shared chart screen, passing kind 1 to every query. It fills the
 * bar chart with one bar per day, weekday or month depending on periodType, and sizes the Y axis
 * from the largest amount for that period. It reloads category data on each resume and after each
 * setDate, so the pie chart, ranking and list follow the same period as the bars.
 */
package com.weltario.acount.fragment.acount.frag_char;

import android.graphics.Color;
import android.view.View;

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
 * 显示收入的Fragment，继承BaseCharFragment
 */
public class IncomeCharFragment extends BaseCharFragment {

    /**
     * Passed to every DBManager call and to loadData, so all figures are limited to this kind.
     */
    int kind = 1; //收入

    // 主基调暖色：绿色系（柱状图）
    private static final int BAR_COLOR = Color.parseColor("#66BB6A");

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume from the current date fields, which come from the arguments or
        // the last setDate call.
        loadData(year, month, kind);
    }

    /**
     * 设置Y轴数据（显示柱状图数据）：按周期向数据库获取
     */
    @Override
    protected void setAxisData(int year, int month) {
        if (barChart == null || textView == null) return;
        ArrayList<IBarDataSet> set = new ArrayList<>();

        List<BarChartItemBean> list;
        int barCount;
        // barCount matches the X axis range built in setAxis: 12 slots, 7 slots, or the number of
        // days in the month.
        if (periodType == PERIOD_YEAR) {
            list = DBManager.getSumMoneyOneMonthInYear(year, kind);
            barCount = 12;
        } else if (periodType == PERIOD_WEEK) {
            list = DBManager.getSumMoneyOneDayInWeek(year, month, day, kind);
            barCount = 7;
        } else {
            list = DBManager.getSumMoneyOneDayInMonth(year, month, kind);
            Calendar cal = Calendar.getInstance();
            cal.set(year, month - 1, 1);
            barCount = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        if (list != null && !list.isEmpty()) {
            barChart.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);

            ArrayList<BarEntry> entries = new ArrayList<>();
            // Every slot starts at zero, so periods with no records still keep their position on
            // the axis.
            for (int i = 0; i < barCount; i++) {
                BarEntry entry = new BarEntry(i, 0f);
                entries.add(entry);
            }
            for (int j = 0; j < list.size(); j++) {
                BarChartItemBean tb = list.get(j);
                int index;
                // Each row is placed by slot: month 1..12 maps to 0..11, weekIndex is used as is,
                // and day 1..31 maps to 0..30. Rows outside the range are skipped.
                if (periodType == PERIOD_YEAR) {
                    index = tb.getMonth() - 1;
                } else if (periodType == PERIOD_WEEK) {
                    index = tb.getWeekIndex();
                } else {
                    index = tb.getDay() - 1;
                }
                if (index >= 0 && index < entries.size()) {
                    // If two rows map to the same slot, the later row replaces the earlier one.
                    entries.get(index).setY(tb.getSumMoney());
                }
            }

            BarDataSet dataSet = new BarDataSet(entries, "");
            dataSet.setValueTextColor(Color.parseColor("#192126"));
            dataSet.setValueTextSize(8f);
            // 统一为单色绿色
            dataSet.setColor(BAR_COLOR);
            dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Zero bars get no label. Values of 10000 or more are shown in units of ten
                    // thousand with one decimal, so 25000 becomes 2.5w; smaller values are rounded
                    // to whole numbers.
                    if (value == 0f) return "";
                    if (value >= 10000) {
                        return String.format("%.1fw", value / 10000f);
                    } else if (value >= 1000) {
                        return String.format("%.0f", value);
                    }
                    return String.format("%.0f", value);
                }
            });
            set.add(dataSet);
            BarData barData = new BarData(set);
            // More slots get narrower bars: 0.5 for 7 slots, 0.35 for 12, and 0.2 for the days of
            // a month.
            if (periodType == PERIOD_WEEK) {
                barData.setBarWidth(0.5f);
            } else if (periodType == PERIOD_YEAR) {
                barData.setBarWidth(0.35f);
            } else {
                barData.setBarWidth(0.2f);
            }
            barChart.setData(barData);
            barChart.invalidate();
        } else {
            // An empty or null result hides the chart and shows the no-record label instead.
            barChart.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置Y轴
     */
    @Override
    protected void setYAxis(int year, int month) {
        if (barChart == null) return;
        float maxMoney;
        if (periodType == PERIOD_YEAR) {
            maxMoney = DBManager.getMaxMoneyOneMonthInYear(year, kind);
        } else if (periodType == PERIOD_WEEK) {
            maxMoney = DBManager.getMaxMoneyOneDayInWeek(year, month, day, kind);
        } else {
            maxMoney = DBManager.getMaxMoneyOneDayInMonth(year, month, kind);
        }
        // The maximum is rounded up, then 15% headroom is added and rounded up again, so 99.2
        // becomes 100 and then 115. A maximum of zero or less gives a fixed 0..100 range.
        maxMoney = (float) Math.ceil(maxMoney);
        float chartMax;
        if (maxMoney <= 0) {
            chartMax = 100f;
        } else {
            float extra = maxMoney * 0.15f;
            chartMax = (float) Math.ceil(maxMoney + extra);
        }
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setAxisMaximum(chartMax);
        rightAxis.setAxisMinimum(0f);
        // Both Y axes get the same limits and are then hidden, so the bars scale to this range
        // without visible axis labels.
        rightAxis.setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMaximum(chartMax);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);
        // The legend is switched off because the chart has a single unnamed data set.
        barChart.getLegend().setEnabled(false);
    }

    @Override
    public void setDate(int year, int month) {
        // The parent class stores the new date fields and rebuilds the bars first. loadData then
        // reads day from those fields to refresh the pie chart and ranking.
        super.setDate(year, month);
        loadData(year, month, kind);
    }

    @Override
    public void setDate(int year, int month, int day) {
        // Also sets day, which week mode needs before loadData runs.
        super.setDate(year, month, day);
        loadData(year, month, kind);
    }
}
