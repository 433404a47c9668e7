/*
 * Opens the SQLite database tally.db and keeps its schema at version 5 through SQLiteOpenHelper,
 * which calls onCreate when the device has no database and onUpgrade when the stored version is
 * lower. onCreate builds all five tables in their latest form and seeds typetb with 24 categories:
 * 15 with kind 0 and 9 with kind 1. onUpgrade runs independent if-blocks keyed on oldVersion, so
 * an old database passes through every later step in order. Each ledgerId column defaults to 1,
 * and the two fix-up helpers rewrite null or non-positive ledgerIds to 1.
 */
package com.weltario.acount.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    /**
     * This file name identifies the database, so changing it makes SQLiteOpenHelper open a new,
     * empty database and run onCreate instead of onUpgrade.
     */
    public static final String DB_NAME = "tally.db";
    // v1: typetb, accounttb
    // v2: 新增 assettb + budgettb + budgetcategorytb
    // v3: accounttb 增加 ledgerId 字段
    // v4: 历史数据 ledgerId 修正
    // v5: assettb/budgettb/budgetcategorytb 增加 ledgerId + 旧数据兜底
    public static final int DB_VERSION = 5;


    /**
     * Opening is lazy: the helper creates or upgrades the database only on the first
     * getReadableDatabase or getWritableDatabase call. The null factory means default cursors are
     * used.
     */
    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);//实例化
    }

    //创建各数据表
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // typetb has no ledgerId column, so the seeded categories are not tied to any ledger;
        // imageId and sImageId hold icon codes that ImageUtils.getImageId turns into resource ids.
        String sql = "create table typetb(id integer primary key autoincrement , typeName varchar(10) ,imageId integer , sImageId integer , kind integer)";
        sqLiteDatabase.execSQL(sql);
        //创建表以后插入类型数据
        //根据kind来判断支出还是收入 0==支出   1==收入
        insertType(sqLiteDatabase);

        //创建account表

        String sql2 = "create table accounttb(id integer primary key autoincrement,typeName varchar(10),sImageId integer,beizhu varchar(80),money float,time varchar(60),year integer, month integer ,day integer,kind integer,ledgerId integer default 1)";
        // A fresh database gets ledgerId in the create statement itself, so the v3 alter in
        // onUpgrade never runs for it.
        sqLiteDatabase.execSQL(sql2);

        // 资产表
        String sqlAsset = "create table assettb(id integer primary key autoincrement, assetType integer, name varchar(50), amount float, cardNo varchar(50), remark varchar(100), createTime varchar(30), updateTime varchar(30), ledgerId integer default 1)";
        sqLiteDatabase.execSQL(sqlAsset);

        // 预算记录表
        String sqlBudget = "create table budgettb(id integer primary key autoincrement, periodType integer, year integer, month integer, day integer, budgetMoney float, createTime varchar(30), ledgerId integer default 1)";
        sqLiteDatabase.execSQL(sqlBudget);

        // 预算分类明细表
        String sqlBudgetCat = "create table budgetcategorytb(id integer primary key autoincrement, budgetId integer, typeName varchar(20), typeId integer, budgetMoney float, kind integer, ledgerId integer default 1)";
        sqLiteDatabase.execSQL(sqlBudgetCat);

        // 将 accounttb 中 ledgerId 为空或 <=0 的记录置为 1
        fixNullLedgerIds(sqLiteDatabase);
    }

    // imageId / sImageId 存的是图标编号，由 ImageUtils.getImageId 转成资源 id
    private void insertType(SQLiteDatabase sqLiteDatabase) {
        //插入支出
        //餐饮
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"餐饮" , 100 , 200 , 0});
        //交通
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"交通" , 101 , 201 , 0});
        //购物
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"购物" , 102 , 202 , 0});
        //服饰
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"服饰" , 103 , 203 , 0});
        //日用品
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"日用品" , 104 , 204 , 0});
        //娱乐
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"娱乐" , 105 , 205 , 0});
        //零食
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"零食" , 106 , 206 , 0});
        //烟酒茶
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"烟酒茶" , 107 , 207 , 0});
        //学习
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"学习" , 108 , 208 , 0});
        //医疗
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"医疗" , 109 , 209 , 0});
        //住宅
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"住宅" , 110 , 210 , 0});
        //水电煤
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"水电煤" , 111 , 211 , 0});
        //通讯
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"通讯" , 112 , 212 , 0});
        //人情来往
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"人情来往" , 113 , 213 , 0});
        //其它
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"其他" , 114 , 214 , 0});
        //插入收入
        //薪资
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"薪资" , 115 , 215 , 1});
        //奖金
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"奖金" , 116 , 216 , 1});
        //借入
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"借入" , 117 , 217 , 1});
        //收债
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"收债" , 118 , 218 , 1});
        //利息收入
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"利息收入" , 119 , 219 , 1});
        //投资回报
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"投资回报" , 120 , 220 , 1});
        //二手交易
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"二手交易" , 121 , 221 , 1});
        //意外所得
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"意外所得" , 122 , 222 , 1});
        //其它
        sqLiteDatabase.execSQL("insert into typetb(typeName , imageId , sImageId , kind) values (? , ? , ? , ?)",new Object[]{"其他" , 123 , 223 , 1});
    }

    /**
     * SQLiteOpenHelper calls this inside one transaction, so an exception that escapes rolls back
     * every step and keeps the old version number; the try blocks stop expected failures from
     * escaping. Example: oldVersion 3 skips the first two blocks and runs the v4 fix and then the
     * v5 block.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // v1->v2: 创建资产/预算/预算分类明细表
        if (oldVersion < 2) {
            // The if-not-exists form lets this step rerun without error. These tables already
            // include ledgerId, so for a database coming from v1 the v5 alters hit an existing
            // column, and their failures are ignored.
            db.execSQL("create table if not exists assettb(id integer primary key autoincrement, assetType integer, name varchar(50), amount float, cardNo varchar(50), remark varchar(100), createTime varchar(30), updateTime varchar(30), ledgerId integer default 1)");
            db.execSQL("create table if not exists budgettb(id integer primary key autoincrement, periodType integer, year integer, month integer, day integer, budgetMoney float, createTime varchar(30), ledgerId integer default 1)");
            db.execSQL("create table if not exists budgetcategorytb(id integer primary key autoincrement, budgetId integer, typeName varchar(20), typeId integer, budgetMoney float, kind integer, ledgerId integer default 1)");
        }
        // v2->v3: accounttb 增加 ledgerId 字段
        if (oldVersion < 3) {
            // Adding a column that already exists throws; the catch prints the stack trace and
            // lets the later steps still run.
            try {
                db.execSQL("alter table accounttb add column ledgerId integer default 1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // v3->v4: 将 accounttb 历史数据的 ledgerId 修正为 1
        if (oldVersion < 4) {
            // Rows that existed when v3 added the column read its default of 1, so this step
            // catches rows whose ledgerId was later written as null or as 0 or less.
            fixNullLedgerIds(db);
        }
        // v4->v5: 为 assettb/budgettb/budgetcategorytb 补加 ledgerId 字段 + 兜底旧数据
        if (oldVersion < 5) {
            // Each alter has its own try, so a failure on one table, such as a column that is
            // already present, does not skip the others.
            try {
                db.execSQL("alter table assettb add column ledgerId integer default 1");
            } catch (Throwable ignored) {
            }
            try {
                db.execSQL("alter table budgettb add column ledgerId integer default 1");
            } catch (Throwable ignored) {
            }
            try {
                db.execSQL("alter table budgetcategorytb add column ledgerId integer default 1");
            } catch (Throwable ignored) {
            }
            // Runs after all three alters so the columns exist before the updates touch them;
            // accounttb is included again here.
            fixNullLedgerIdsV5(db);
        }
    }

    /** 将 accounttb 中 ledgerId 为 null、<=0 的记录更新为 1 */
    private static void fixNullLedgerIds(SQLiteDatabase db) {
        try {
            // Also called from onCreate just after accounttb is created, when the table is empty
            // and no row matches. Any error is swallowed silently.
            db.execSQL("update accounttb set ledgerId = 1 where ledgerId is null or ledgerId <= 0");
        } catch (Throwable ignored) {
        }
    }

    /** v5: 把各表 ledgerId 为 null、<=0 的历史数据兜底为 1 */
    private static void fixNullLedgerIdsV5(SQLiteDatabase db) {
        // Each table is updated in its own try, so a missing table or column skips only that one
        // update. The accounttb line repeats the v4 fix.
        try { db.execSQL("update accounttb set ledgerId = 1 where ledgerId is null or ledgerId <= 0"); } catch (Throwable ignored) {}
        try { db.execSQL("update assettb set ledgerId = 1 where ledgerId is null or ledgerId <= 0"); } catch (Throwable ignored) {}
        try { db.execSQL("update budgettb set ledgerId = 1 where ledgerId is null or ledgerId <= 0"); } catch (Throwable ignored) {}
        try { db.execSQL("update budgetcategorytb set ledgerId = 1 where ledgerId is null or ledgerId <= 0"); } catch (Throwable ignored) {}
    }
}
