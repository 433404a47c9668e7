/*
 * Carries one bookkeeping record between the record pages and the database. Fields are set either
 * all at once by the full constructor or one by one through setters.
 */
package com.weltario.acount.db;

/**
 * 记账表 accounttb 的一行
 */
public class AccountBean {
    int id;
    String typeName;
    int sImageId;
    String beizhu;
    /**
     * The record page refuses to save 0 here, so a saved bean built through that page holds a
     * non-zero amount.
     */
    float money;
    /**
     * The record page writes this display string together with year, month and day, so all four
     * describe the same date.
     */
    String time;
    int year;
    /**
     * Month is 1-based (January is 1), because the record page adds 1 to Calendar.MONTH.
     */
    int month;
    int day;
    /**
     * The outcome page writes 0 here on every save.
     */
    int kind;
    /**
     * There is no setter, so only the full constructor sets this; a bean made with the no-arg
     * constructor keeps 0.
     */
    long ledgerId;

    public AccountBean() {}

    public AccountBean(int id, String typeName, int sImageId, String beizhu, float money, String time, int year, int month, int day, int kind, long ledgerId) {
        this.id = id;
        this.typeName = typeName;
        this.sImageId = sImageId;
        this.beizhu = beizhu;
        this.money = money;
        this.time = time;
        this.year = year;
        this.month = month;
        this.day = day;
        this.kind = kind;
        this.ledgerId = ledgerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getsImageId() {
        return sImageId;
    }

    public void setsImageId(int sImageId) {
        this.sImageId = sImageId;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public long getLedgerId() {
        return ledgerId;
    }
}
