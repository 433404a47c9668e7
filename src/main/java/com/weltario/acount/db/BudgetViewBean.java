/*
 * Carries budget figures for display, either for a whole period (budgetMoney, spentMoney,
 * remainMoney, percent, overBudget) or for one type (the category fields together with typeId,
 * typeName, kind and the icon number sImageId). It computes nothing: every value, including
 * remainMoney, percent and both over-budget flags, is stored exactly as a caller sets it, so the
 * caller must keep them consistent with each other. The only constructor takes no arguments, so
 * every field starts at 0, false or null until set.
 */
package com.weltario.acount.db;

/**
 * 预算视图：总预算的已用/剩余/百分比，或一个分类的预算明细
 */
public class BudgetViewBean {
    int id;
    /**
     * Stored as given; this class gives its values no meaning.
     */
    int periodType;
    int year;
    int month;
    int day;
    float budgetMoney;
    float spentMoney;
    /**
     * Nothing here derives this from budgetMoney and spentMoney. A caller with 500 budgeted and
     * 200 spent must set 300 itself.
     */
    float remainMoney;
    /**
     * Stored as set, with no clamping or rounding.
     */
    float percent;
    boolean overBudget;
    int typeId;
    String typeName;
    int kind;
    int sImageId;
    /**
     * The category fields mirror the total fields for a single type, and they are likewise never
     * computed here.
     */
    float categoryBudget;
    float categorySpent;
    float categoryRemain;
    float categoryPercent;
    boolean categoryOverBudget;

    public BudgetViewBean() {}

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

    public float getSpentMoney() {
        return spentMoney;
    }

    public void setSpentMoney(float spentMoney) {
        this.spentMoney = spentMoney;
    }

    public float getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(float remainMoney) {
        this.remainMoney = remainMoney;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public boolean isOverBudget() {
        return overBudget;
    }

    public void setOverBudget(boolean overBudget) {
        this.overBudget = overBudget;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getsImageId() {
        return sImageId;
    }

    public void setsImageId(int sImageId) {
        this.sImageId = sImageId;
    }

    public float getCategoryBudget() {
        return categoryBudget;
    }

    public void setCategoryBudget(float categoryBudget) {
        this.categoryBudget = categoryBudget;
    }

    public float getCategorySpent() {
        return categorySpent;
    }

    public void setCategorySpent(float categorySpent) {
        this.categorySpent = categorySpent;
    }

    public float getCategoryRemain() {
        return categoryRemain;
    }

    public void setCategoryRemain(float categoryRemain) {
        this.categoryRemain = categoryRemain;
    }

    public float getCategoryPercent() {
        return categoryPercent;
    }

    public void setCategoryPercent(float categoryPercent) {
        this.categoryPercent = categoryPercent;
    }

    public boolean isCategoryOverBudget() {
        return categoryOverBudget;
    }

    public void setCategoryOverBudget(boolean categoryOverBudget) {
        this.categoryOverBudget = categoryOverBudget;
    }
}
