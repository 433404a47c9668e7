/*
 * Holds one budget row in memory, with one field per budgettb column as created in DBOpenHelper:
 * id, periodType, year, month, day, budgetMoney, createTime and ledgerId. It does no checking or
 * conversion, and the getters and setters pass values through unchanged.
 */
package com.weltario.acount.db;

/**
 * 预算记录Bean
 */
public class BudgetBean {
    /**
     * Fields are package-private, so other classes in this package can read and write them
     * directly without the accessors.
     */
    int id;
    int periodType;
    int year;
    int month;
    int day;
    /**
     * Kept as float to match the float column type in budgettb, so amounts carry float rounding.
     */
    float budgetMoney;
    String createTime;
    long ledgerId;

    public BudgetBean() {}

    /**
     * Without a ledgerId argument the field stays at the Java default of 0, not the column default
     * of 1. DBOpenHelper rewrites a stored budgettb ledgerId at or below 0 to 1 only in its v5
     * upgrade step.
     */
    public BudgetBean(int id, int periodType, int year, int month, int day, float budgetMoney, String createTime) {
        this.id = id;
        this.periodType = periodType;
        this.year = year;
        this.month = month;
        this.day = day;
        this.budgetMoney = budgetMoney;
        this.createTime = createTime;
    }

    public BudgetBean(int id, int periodType, int year, int month, int day, float budgetMoney, String createTime, long ledgerId) {
        this.id = id;
        this.periodType = periodType;
        this.year = year;
        this.month = month;
        this.day = day;
        this.budgetMoney = budgetMoney;
        this.createTime = createTime;
        this.ledgerId = ledgerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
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

    public float getBudgetMoney() {
        return budgetMoney;
    }

    public void setBudgetMoney(float budgetMoney) {
        this.budgetMoney = budgetMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }
}
