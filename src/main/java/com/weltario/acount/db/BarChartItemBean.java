/*
 * Holds the summed money for one bar of a bar chart, covering either a single day (year, month,
 * day) or a whole month (year, month).
 */
package com.weltario.acount.db;

/**
 * 柱状图的一根柱子：某日（或某月）的合计
 */
public class BarChartItemBean {
    int year;
    int month;
    int day;
    /**
     * There is no setter, so the sum is fixed when the bean is built.
     */
    float sumMoney;
    /**
     * Neither constructor sets this, so it stays 0 until setWeekIndex is called.
     */
    int weekIndex;

    public BarChartItemBean(int year, int month, int day, float sumMoney) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.sumMoney = sumMoney;
    }

    /**
     * This is the month-level form, and day is left at 0.
     */
    public BarChartItemBean(int year, int month, float sumMoney) {
        this.year = year;
        this.month = month;
        this.sumMoney = sumMoney;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public float getSumMoney() {
        return sumMoney;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }
}
