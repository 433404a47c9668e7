/*
 * Reads and writes the bookkeeping SQLite database through static methods over one shared
 * connection: entries in accounttb, categories in typetb, period budgets in budgettb and their
 * per-category limits in budgetcategorytb, and assets in assettb. init or initDB must run first to
 * open that connection and run a one-time repair that moves rows with a null or non-positive
 * ledgerId into ledger 1. Most queries add a ledgerId condition read from LedgerManager at the
 * moment of the call, and inserts stamp the bean's own positive ledgerId or else the current one.
 * The two day-level entry list readers fall back to a repair-and-adopt pass when they come back
 * empty. Week figures are built by walking the seven days from getWeekRange, and budget views
 * combine a stored budget with spending sums from accounttb.
 */
package com.weltario.acount.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.weltario.acount.R;
import com.weltario.acount.common.LedgerManager;
import com.weltario.acount.utils.acount.BudgetUtils;
import com.weltario.acount.utils.acount.PercentUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Used only through static members, so every caller shares the same connection and repair flag; no
 * method opens the database on its own apart from init and initDB.
 */
public class DBManager {

    /**
     * The single open connection. It is set by initDB and cleared by closeDatabase. Most methods
     * use it without a null check, so calling them before init or after closeDatabase fails.
     */
    private static SQLiteDatabase db;
    /**
     * True once the ledger repair has run for the current connection. Being volatile lets the
     * unlocked first check see a value written by another thread, and closeDatabase resets it so a
     * reopened database is repaired again.
     */
    private static volatile boolean sFixedLedgerRuntime = false;

    /**
     * Asked again on every query instead of being cached, so switching ledgers in LedgerManager
     * changes the result of the very next call here.
     */
    private static long currentLedgerId() {
        return LedgerManager.getCurrentLedgerId();
    }

    /**
     * Always builds a new helper and takes a writable database, replacing any earlier reference.
     * The repair runs right after, so rows without a valid ledger are moved before any
     * ledger-filtered read.
     */
    public static void initDB(Context context) {
        DBOpenHelper helper = new DBOpenHelper(context);
        db = helper.getWritableDatabase();
        fixNullLedgerIdsRuntime();
    }

    /**
     * Moves every row whose ledgerId is null or not positive into ledger 1 across the four
     * ledger-scoped tables, at most once per open connection, with double-checked locking around
     * the volatile flag.
     */
    private static void fixNullLedgerIdsRuntime() {
        // Unlocked fast path: after the first run, later calls return here without taking the
        // class lock.
        if (sFixedLedgerRuntime) return;
        synchronized (DBManager.class) {
            // Checked a second time under the lock, since two threads may both pass the first
            // check and only one of them should run the updates.
            if (sFixedLedgerRuntime) return;
            try {
                if (db != null && db.isOpen()) {
                    // Accounttb rows missing or invalid ledgerId -> set to 1
                    db.execSQL("update accounttb set ledgerId = 1 where ledgerId is null or ledgerId <= 0");
                    // Each of the other three tables gets its own try, so a failure on one of them
                    // neither stops the rest nor reaches the outer catch. A failure on the
                    // accounttb update, by contrast, skips all three.
                    try {
                        db.execSQL("update assettb set ledgerId = 1 where ledgerId is null or ledgerId <= 0");
                    } catch (Throwable ignored) {}
                    try {
                        db.execSQL("update budgettb set ledgerId = 1 where ledgerId is null or ledgerId <= 0");
                    } catch (Throwable ignored) {}
                    try {
                        db.execSQL("update budgetcategorytb set ledgerId = 1 where ledgerId is null or ledgerId <= 0");
                    } catch (Throwable ignored) {}
                    Log.d("DBQuery", "fixNullLedgerIdsRuntime executed");
                }
            } catch (Throwable e) {
                Log.e("DBQuery", "fixNullLedgerIdsRuntime error", e);
            } finally {
                // The flag is set in finally, so a failed repair, or one skipped because db was
                // null or closed, is not retried until closeDatabase clears the flag.
                sFixedLedgerRuntime = true;
            }
        }
    }

    // ============ Accounttb fallbacks ============
    private static List<AccountBean> fallbackReadAccounttb(long usedLedger, int year, int month, int day, int kind) {
        // Second chance for a day or month read that found nothing. It repairs stray ledger ids,
        // runs the query again, and for ledger 1 alone adopts the period's rows from deleted
        // ledgers. A day or kind below its threshold means no filter on it. Any error ends up in
        // the outer catch and yields whatever has been collected so far, possibly an empty list.
        List<AccountBean> list = new ArrayList<>();
        try {
            if (db != null && db.isOpen()) {
                // 1) 修复 accounttb 中 ledgerId 为空/0 的历史数据
                try {
                    // Unlike the one-time repair, this sets broken rows to the ledger being read
                    // rather than to 1, so any ledger that is current when an empty read happens
                    // takes them over. usedLedger is a long, so it is appended straight into the
                    // SQL text.
                    db.execSQL("update accounttb set ledgerId = " + usedLedger + " where ledgerId is null or ledgerId <= 0");
                    Log.d("DBQuery", "fallback: repaired ledgerId for null/0 rows to " + usedLedger);
                } catch (Throwable ignored) {}

                // 2) 按 ledgerId 重新查询
                List<String> args = new ArrayList<>();
                StringBuilder where = new StringBuilder();
                where.append("year=? and month=?");
                args.add(String.valueOf(year));
                args.add(String.valueOf(month));
                // Optional filters each append their clause and argument together so placeholders
                // and args stay aligned. Example: day 5 and kind -1 give "year=? and month=? and
                // day=? and ledgerId=?" with four args.
                if (day > 0) { where.append(" and day=?"); args.add(String.valueOf(day)); }
                if (kind >= 0) { where.append(" and kind=?"); args.add(String.valueOf(kind)); }
                where.append(" and ledgerId=?");
                args.add(String.valueOf(usedLedger));

                // Ordering is on the stored time column, so rows come back in the sort order of
                // the time values as SQLite compares them.
                String sql = "select * from accounttb where " + where + " order by time asc";
                Cursor c = db.rawQuery(sql, args.toArray(new String[0]));
                while (c.moveToNext()) {
                    int id = c.getInt(c.getColumnIndex("id"));
                    String typeName = c.getString(c.getColumnIndex("typeName"));
                    String beizhu = c.getString(c.getColumnIndex("beizhu"));
                    String time = c.getString(c.getColumnIndex("time"));
                    int sImageId = c.getInt(c.getColumnIndex("sImageId"));
                    int rowKind = c.getInt(c.getColumnIndex("kind"));
                    float money = c.getFloat(c.getColumnIndex("money"));
                    int day1 = c.getInt(c.getColumnIndex("day"));
                    int year1 = c.getInt(c.getColumnIndex("year"));
                    int month1 = c.getInt(c.getColumnIndex("month"));
                    long ledger1 = c.getLong(c.getColumnIndex("ledgerId"));
                    // Year, month and day come from the row itself, not the arguments, so the
                    // beans describe the stored values exactly.
                    list.add(new AccountBean(id, typeName, sImageId, beizhu, money, time, year1, month1, day1, rowKind, ledger1));
                }
                c.close();
                Log.d("DBQuery", "fallback: retry with ledgerId => count=" + list.size());

                // 3) 如果仍无数据，放宽 ledger 条件查询；仅当前账本为 1 时，把不属于任何现有账本的数据归一到当前账本
                if (list.isEmpty()) {
                    // Only ledger 1 may adopt rows. Here the period is read without the ledger
                    // filter but leaves out every existing ledger's rows, so only rows of deleted
                    // ledgers come back, and they are then reassigned to ledger 1. Any other
                    // ledger just gets the empty list.
                    if (usedLedger == 1) {
                        List<String> args2 = new ArrayList<>();
                        StringBuilder where2 = new StringBuilder();
                        where2.append("year=? and month=?");
                        args2.add(String.valueOf(year));
                        args2.add(String.valueOf(month));
                        if (day > 0) { where2.append(" and day=?"); args2.add(String.valueOf(day)); }
                        if (kind >= 0) { where2.append(" and kind=?"); args2.add(String.valueOf(kind)); }
                        // One "ledgerId<>?" clause is added per existing ledger. Example: with
                        // ledgers 1 and 3, the where ends "and ledgerId<>? and ledgerId<>?" with
                        // args "1" and "3", leaving only rows whose ledger is in neither.
                        for (LedgerManager.LedgerBean l : LedgerManager.getAllLedgers()) { where2.append(" and ledgerId<>?"); args2.add(String.valueOf(l.id)); }
                        String sql2 = "select * from accounttb where " + where2 + " order by time asc";
                        Cursor c2 = db.rawQuery(sql2, args2.toArray(new String[0]));
                        // The ids of the adopted rows are kept so they can be moved to ledger 1
                        // after the cursor is closed.
                        List<Integer> touchedIds = new ArrayList<>();
                        while (c2.moveToNext()) {
                            int id = c2.getInt(c2.getColumnIndex("id"));
                            String typeName = c2.getString(c2.getColumnIndex("typeName"));
                            String beizhu = c2.getString(c2.getColumnIndex("beizhu"));
                            String time = c2.getString(c2.getColumnIndex("time"));
                            int sImageId = c2.getInt(c2.getColumnIndex("sImageId"));
                            int rowKind = c2.getInt(c2.getColumnIndex("kind"));
                            float money = c2.getFloat(c2.getColumnIndex("money"));
                            int day1 = c2.getInt(c2.getColumnIndex("day"));
                            int year1 = c2.getInt(c2.getColumnIndex("year"));
                            int month1 = c2.getInt(c2.getColumnIndex("month"));
                            long ledgerAny = c2.getLong(c2.getColumnIndex("ledgerId"));
                            // These beans carry the ledgerId read from the row before the update
                            // below runs, not usedLedger.
                            list.add(new AccountBean(id, typeName, sImageId, beizhu, money, time, year1, month1, day1, rowKind, ledgerAny));
                            touchedIds.add(id);
                        }
                        c2.close();
                        Log.d("DBQuery", "fallback: NO ledgerId filter total=" + list.size());
                        if (!touchedIds.isEmpty()) {
                            try {
                                // All reassignments are grouped in one transaction, so either
                                // every adopted row moves to the current ledger or, on error, none
                                // does.
                                db.beginTransaction();
                                ContentValues cv = new ContentValues();
                                cv.put("ledgerId", usedLedger);
                                for (Integer id : touchedIds) {
                                    db.update("accounttb", cv, "id=?", new String[]{String.valueOf(id)});
                                }
                                db.setTransactionSuccessful();
                                Log.d("DBQuery", "fallback: fixed " + touchedIds.size() + " rows ledgerId to " + usedLedger);
                            } catch (Throwable t2) {
                                Log.e("DBQuery", "fallback: fix ledgerId error", t2);
                            } finally {
                                // endTransaction commits only when setTransactionSuccessful was
                                // reached; after a failure it rolls the updates back. Its own
                                // errors are swallowed so the list is still returned.
                                try { db.endTransaction(); } catch (Throwable ignored) {}
                            }
                        }
                    } else {
                        // Ledgers other than 1 never adopt rows from other ledgers, so their empty
                        // read stays empty.
                        Log.d("DBQuery", "fallback: skip cross-ledger steal for ledgerId=" + usedLedger + " (only ledgerId=1 allowed)");
                    }
                }
            }
        } catch (Throwable t) {
            // Catches errors from any step, including cursor reads, so callers get a list,
            // possibly empty or partial, and never an exception.
            Log.e("DBQuery", "fallback total error", t);
        }
        return list;
    }

    // 分类表
    /**
     * 根据收支分类 从typetb中读取 分类
     *
     * @param kind
     * @return
     */
    public static List<TypeBean> getTypeList(int kind) {
        // A kind of -1 returns every kind. Any other value filters on that kind, and rows come
        // back ordered by id, which is also the display order that updateTypeBeanById relies on.
        List<TypeBean> list = new ArrayList<>();
        // 查询typetb表
        String stypetb = "select * from typetb where kind = " + kind + "  order by id";
        // Query with no kind filter, swapped in when kind is -1. For any other value the kind is
        // concatenated into the first query as a number.
        String sqlType = "select * from typetb  order by id";

        if (kind == -1) {
            stypetb = sqlType;
        }

        // Category reads are not scoped to a ledger, so every ledger sees the same categories.
        Cursor cursor = db.rawQuery(stypetb, null);
        while (cursor.moveToNext()) {
            String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
            int imageId = cursor.getInt(cursor.getColumnIndex("imageId"));
            int sImageid = cursor.getInt(cursor.getColumnIndex("sImageId"));
            int kind1 = cursor.getInt(cursor.getColumnIndex("kind"));
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            TypeBean item = new TypeBean(id, typeName, imageId, sImageid, kind1);
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * 像分类表中添加 数据
     *
     * @param typeBean
     */
    public static void insertItemToTypetb(TypeBean typeBean) {
        // The bean's id is not written; only name, both image ids and kind are stored.
        ContentValues values = new ContentValues();
        values.put("typeName", typeBean.getTypeName());
        values.put("imageId", typeBean.getImageId());
        values.put("sImageId", typeBean.getsImageId());
        values.put("kind", typeBean.getKind());
        db.insert("typetb", null, values);
    }

    /**
     * 像分类表中修改数据
     *
     * @param typeBean
     */
    public static void updateItemToTypetb(TypeBean typeBean) {
        ContentValues values = new ContentValues();
        values.put("typeName", typeBean.getTypeName());
        values.put("imageId", typeBean.getImageId());
        values.put("sImageId", typeBean.getsImageId());
        values.put("kind", typeBean.getKind());
        String whereClaus = "id = ?";
        String[] whereArgs = {String.valueOf(typeBean.getId())};
        // Overwrites the four columns of the row whose id matches the bean. Kind is written as
        // well, so a category can be moved to the other list this way.
        db.update("typetb", values, whereClaus, whereArgs);
    }

    /**
     * 给种类 +模块默认添加  分类
     *
     * @param kind
     * @return
     */
    public static List<TypeBean> getTypeListBydry(int kind) {
        List<TypeBean> list = new ArrayList<>();
        // Builds unsaved template beans with id 0 and empty names. Kind 0 gets fifteen of them,
        // and any other kind value gets nine beans stamped kind 1. The numbers are passed to the
        // constructor as given.
        if (kind == 0) {

            TypeBean typeBean = new TypeBean(0,"",100,200,0);
            TypeBean typeBean1 = new TypeBean(0,"",101,201,0);
            TypeBean typeBean2 = new TypeBean(0,"",102,202,0);
            TypeBean typeBean3 = new TypeBean(0,"",103,203,0);
            TypeBean typeBean4 = new TypeBean(0,"",104,204,0);
            TypeBean typeBean5 = new TypeBean(0,"",105,205,0);
            TypeBean typeBean6 = new TypeBean(0,"",106,206,0);
            TypeBean typeBean7 = new TypeBean(0,"",107,207,0);
            TypeBean typeBean8 = new TypeBean(0,"",108,208,0);
            TypeBean typeBean9 = new TypeBean(0,"",109,209,0);
            TypeBean typeBean10 = new TypeBean(0,"",110,210,0);
            TypeBean typeBean11 = new TypeBean(0,"",111,211,0);
            TypeBean typeBean12 = new TypeBean(0,"",112,212,0);
            TypeBean typeBean13 = new TypeBean(0,"",113,213,0);
            TypeBean typeBean14 = new TypeBean(0,"",114,214,0);
            list.add(typeBean);
            list.add(typeBean1);
            list.add(typeBean2);
            list.add(typeBean3);
            list.add(typeBean4);
            list.add(typeBean5);
            list.add(typeBean6);
            list.add(typeBean7);
            list.add(typeBean8);
            list.add(typeBean9);
            list.add(typeBean10);
            list.add(typeBean11);
            list.add(typeBean12);
            list.add(typeBean13);
            list.add(typeBean14);

        }else{
            TypeBean typeBean = new TypeBean(0,"",115,215,1);
            TypeBean typeBean1 = new TypeBean(0,"",116,216,1);
            TypeBean typeBean2 = new TypeBean(0,"",117,217,1);
            TypeBean typeBean3 = new TypeBean(0,"",118,218,1);
            TypeBean typeBean4 = new TypeBean(0,"",119,219,1);
            TypeBean typeBean5 = new TypeBean(0,"",120,220,1);
            TypeBean typeBean6 = new TypeBean(0,"",121,221,1);
            TypeBean typeBean7 = new TypeBean(0,"",122,222,1);
            TypeBean typeBean8 = new TypeBean(0,"",123,223,1);
            list.add(typeBean);
            list.add(typeBean1);
            list.add(typeBean2);
            list.add(typeBean3);
            list.add(typeBean4);
            list.add(typeBean5);
            list.add(typeBean6);
            list.add(typeBean7);
            list.add(typeBean8);

        }

        return list;
    }

    /**
     * 像分类表中移动数据
     * @param id
     * @param kind
     * @param flag  0为下移   其他为上移
     * @param typeBeans  从集合中得到的list
     */
    public static String updateTypeBeanById( int id, int kind, int flag, List<TypeBean> typeBeans) {
        // Finds the position of the category with this id and kind in typeBeans, then swaps its
        // contents with the neighbour below (flag 0) or above (any other flag), both in typetb and
        // in the list. Row ids stay where they are and only the contents change places, so the id
        // order in getTypeList reflects the new position. If nothing matches, num stays 0 and the
        // first item is treated as the one to move.
        int num = 0;
        int index = 0;
        for (TypeBean typeBean : typeBeans) {
            if (typeBean.getKind() == kind && typeBean.getId() == id) {
                num = index;
            }
            index++;
        }
        // Example: with three items and the match at index 2, moving down gives 2 + 1 == 3, so
        // "tail" is returned and nothing is changed.
        if (flag == 0) {  //下移
            if (num + 1 == typeBeans.size()) {
                return "tail";
            }
        } else {  //上移
            if (num == 0) {
                return "first";
            }
        }
        // typeBeans must be the list in display order, for example the one from getTypeList,
        // because neighbours are taken by position rather than by id.
        TypeBean centerTypeBean = typeBeans.get(num);
        TypeBean resultTypeBean;
        if (flag == 0) {
             resultTypeBean = typeBeans.get(num + 1);
        } else {
             resultTypeBean = typeBeans.get(num - 1);
        }
        //更换数据库数据
        ContentValues values = new ContentValues();
        values.put("typeName", resultTypeBean.getTypeName());
        values.put("imageId", resultTypeBean.getImageId());
        values.put("sImageId", resultTypeBean.getsImageId());
        values.put("kind", resultTypeBean.getKind());
        // Snapshot of the moving item made before its bean is overwritten; without it the
        // neighbour's row would receive its own data back. Its kind is the kind argument, which
        // equals the bean's kind whenever an id match was found.
        TypeBean tempTypeBean = new TypeBean(centerTypeBean.getId(),centerTypeBean.getTypeName(),
                centerTypeBean.getImageId(),centerTypeBean.getsImageId(),kind);
        centerTypeBean.setTypeName(resultTypeBean.getTypeName());
        centerTypeBean.setImageId(resultTypeBean.getImageId());
        centerTypeBean.setsImageId(resultTypeBean.getsImageId());
        centerTypeBean.setKind(resultTypeBean.getKind()); //换数据

        String whereClaus = "id = ?";
        String[] whereArgs = {String.valueOf(centerTypeBean.getId())};
        // Example: moving id 3 down past id 7 first writes id 7's name and images into row 3, then
        // the next update writes the snapshot into row 7.
        db.update("typetb", values, whereClaus, whereArgs); //修改

        values.clear();
        values.put("typeName", tempTypeBean.getTypeName());
        values.put("imageId", tempTypeBean.getImageId());
        values.put("sImageId", tempTypeBean.getsImageId());
        values.put("kind", tempTypeBean.getKind());
        whereArgs = new String[]{String.valueOf(resultTypeBean.getId())};
        // The two updates are separate and not in a transaction, so a failure between them leaves
        // both rows holding the same contents.
        db.update("typetb", values, whereClaus, whereArgs); //修改

        //更换集合中数据
        resultTypeBean.setTypeName(tempTypeBean.getTypeName());
        resultTypeBean.setImageId(tempTypeBean.getImageId());
        resultTypeBean.setsImageId(tempTypeBean.getsImageId());
        resultTypeBean.setKind(tempTypeBean.getKind());

        return "success";
    }

    /**
     * 在分类表中删除数据
     *
     * @param id
     * @return
     */
    public static int deleteItemFromTypeById(int id) {
        // Deletes by id alone without a ledger condition, matching the table's lack of ledger
        // scope; returns the number of rows removed, 0 when the id is unknown.
        int count = db.delete("typetb", "id=?", new String[]{id + ""});
        return count;
    }

    // 记账表
    public static float getSumMoneyOneDay(int year, int month, int day, int kind) {
        // A sum over no matching rows still gives one result row whose value is NULL, so
        // moveToFirst succeeds even for an empty day.
        String sql = "select sum(money) from accounttb where year=? and month=? and day=? and kind=? and ledgerId=?";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", month + "", day + "", kind + "", currentLedgerId() + ""});
        if (cursor.moveToFirst()) {
            // The column is looked up by the expression text "sum(money)", because the query gives
            // it no alias.
            float money = cursor.getFloat(cursor.getColumnIndex("sum(money)"));
            cursor.close();
            return money;
        }
        cursor.close();
        return 0.0f;
    }

    public static float getSumMoneyOneMonth(int year, int month, int kind) {
        // Same pattern as the day sum with the day condition removed, covering every day of the
        // month in the current ledger.
        String sql = "select sum(money) from accounttb where year=? and month=? and kind=? and ledgerId=?";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", month + "", kind + "", currentLedgerId() + ""});
        if (cursor.moveToFirst()) {
            float money = cursor.getFloat(cursor.getColumnIndex("sum(money)"));
            cursor.close();
            return money;
        }
        cursor.close();
        return 0.0f;
    }

    public static float getSumMoneyOneYear(int year,int kind){
        // Sums the whole year for one kind in the current ledger; calculateTotalSpentByPeriod and
        // getCharListFromAccountYeartb build on it.
        String sql = "select sum(money) from accounttb where year=? and kind=? and ledgerId=?";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", kind + "", currentLedgerId() + ""});
        if (cursor.moveToFirst()) {
            float money = cursor.getFloat(cursor.getColumnIndex("sum(money)"));
            cursor.close();
            return money;
        }
        cursor.close();
        return 0.0f;
    }

    public static int getCountItemOneMonth(int year, int month, int kind) {
        // count(money) counts only rows whose money is not NULL, and the result is read by that
        // expression name.
        String sql = "select count(money) from accounttb where year=? and month=? and kind=? and ledgerId=?";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", month + "", kind + "", currentLedgerId() + ""});
        if (cursor.moveToFirst()) {
            int count = cursor.getInt(cursor.getColumnIndex("count(money)"));
            cursor.close();
            return count;
        }
        cursor.close();
        return 0;
    }

    public static int getCountItemOneYear(int year, int kind) {
        // Same count over a whole year; an aggregate with no group by always yields one row, so 0
        // comes back when nothing matches.
        String sql = "select count(money) from accounttb where year=? and kind=? and ledgerId=?";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", kind + "", currentLedgerId() + ""});
        if (cursor.moveToFirst()) {
            int count = cursor.getInt(cursor.getColumnIndex("count(money)"));
            cursor.close();
            return count;
        }
        cursor.close();
        return 0;
    }

    /**
     * 统计一周总笔数，兼容跨月/跨年
     */
    public static int getCountItemOneWeek(int year, int month, int day, int kind) {
        // Counts entries from Monday to Sunday of the week holding the date, querying one day at a
        // time, so a week running into the next month or year is still counted in full.
        Calendar[] range = getWeekRange(year, month, day);
        Calendar start = range[0];
        Calendar end = range[1];
        int total = 0;
        // start and end are both at midnight and end is six days later, so stepping one day while
        // not after end gives exactly seven passes.
        for (Calendar c = (Calendar) start.clone(); !c.after(end); c.add(Calendar.DATE, 1)) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int d = c.get(Calendar.DAY_OF_MONTH);
            String sql = "select count(money) from accounttb where year=? and month=? and day=? and kind=? and ledgerId=?";
            // Runs one query per day, seven in all, with the ledger read again on each pass.
            Cursor cursor = db.rawQuery(sql, new String[]{y + "", m + "", d + "", kind + "", currentLedgerId() + ""});
            if (cursor.moveToFirst()) {
                total += cursor.getInt(0);
            }
            cursor.close();
        }
        return total;
    }

    /**
     * 像记账表中添加 数据
     *
     * @param accountBean
     */
    public static void insertItemToAccounttb(AccountBean accountBean) {
        ContentValues values = new ContentValues();
        values.put("typeName", accountBean.getTypeName());
        values.put("sImageId", accountBean.getsImageId());
        values.put("beizhu", accountBean.getBeizhu());
        values.put("money", accountBean.getMoney());
        values.put("time", accountBean.getTime());
        values.put("year", accountBean.getYear());
        values.put("month", accountBean.getMonth());
        values.put("day", accountBean.getDay());
        values.put("kind", accountBean.getKind());
        // A bean whose ledgerId is 0 or negative is stored under the current ledger. Example:
        // ledgerId 0 with current ledger 2 stores 2, while ledgerId 5 stores 5 whichever ledger is
        // current.
        long lid = accountBean.getLedgerId() > 0 ? accountBean.getLedgerId() : currentLedgerId();
        values.put("ledgerId", lid);
        db.insert("accounttb", null, values);
    }

    /**
     * 读取数据表中 按某年 某月 某日 的数据
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static List<AccountBean> getAccountListOneMonthFromAccounttb(int year, int month, int day) {
        // Despite the name, filters on a single day, and when that day returns nothing in the
        // current ledger it hands over to fallbackReadAccounttb with no kind filter.
        List<AccountBean> list = new ArrayList<>();
        long usedLedger = currentLedgerId();
        String sql = "select * from accounttb where year=? and month=? and day=? and ledgerId=? order by time asc";
        Log.d("DBQuery", "getAccountListOneMonthFromAccounttb(DAY): sql=" + sql + " args=[" + year + "," + month + "," + day + "," + usedLedger + "]");
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(year), String.valueOf(month), String.valueOf(day), usedLedger + ""});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
            String beizhu = cursor.getString(cursor.getColumnIndex("beizhu"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            int sImageId = cursor.getInt(cursor.getColumnIndex("sImageId"));
            int kind = cursor.getInt(cursor.getColumnIndex("kind"));
            float money = cursor.getFloat(cursor.getColumnIndex("money"));
            long ledgerId = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            // year, month and day in the beans are the arguments, which equal the row values
            // because the query matched them exactly.
            AccountBean item = new AccountBean(id, typeName, sImageId, beizhu, money, time, year, month, day, kind, ledgerId);
            list.add(item);
        }
        cursor.close();
        Log.d("DBQuery", "getAccountListOneMonthFromAccounttb(DAY): result count=" + list.size());
        if (list.isEmpty()) {
            // Day is passed as given (a positive value keeps the day filter) and kind as -1, so
            // the fallback reads every kind for that day.
            return fallbackReadAccounttb(usedLedger, year, month, day, -1);
        }
        return list;
    }

    /**
     * 像记账表中修改数据
     *
     * @param accountBean
     */
    public static void updateItemToAccounttb(AccountBean accountBean) {
        ContentValues values = new ContentValues();
        values.put("typeName", accountBean.getTypeName());
        values.put("sImageId", accountBean.getsImageId());
        values.put("beizhu", accountBean.getBeizhu());
        values.put("money", accountBean.getMoney());
        values.put("time", accountBean.getTime());
        values.put("year", accountBean.getYear());
        values.put("month", accountBean.getMonth());
        values.put("day", accountBean.getDay());
        values.put("kind", accountBean.getKind());
        // Same ledger rule as the insert: a bean without a positive ledgerId is moved into the
        // ledger that is current at update time.
        long lid = accountBean.getLedgerId() > 0 ? accountBean.getLedgerId() : currentLedgerId();
        values.put("ledgerId", lid);
        String whereClaus = "id = ?";
        String[] whereArgs = {String.valueOf(accountBean.getId())};
        // Matches on id alone, so any row with that id is rewritten whatever ledger it belongs to.
        db.update("accounttb", values, whereClaus, whereArgs);
    }

    /**
     * 像记账表中删除数据
     *
     * @param id
     * @return
     */
    public static int deleteItemFromAccounttbById(int id) {
        // Deletes by id without a ledger condition and returns the number of rows removed.
        int count = db.delete("accounttb", "id=?", new String[]{id + ""});
        return count;
    }

    /**
     * 在记账表中查找本月 备注 或 分类包含该关键字的记录，首项为合计
     *
     * @return
     */
    public static List<AccountBean> getAccountListByRemarkFromAccounttb(String remark) {
        List<AccountBean> list = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        // Year and month come from the device clock at call time; they and the ledger id are
        // concatenated into the SQL as numbers, and only the keyword is bound.
        String sql = "select * from accounttb where (beizhu like ?  or typeName like ?) and year = " + instance.get(Calendar.YEAR) + " and month = " + (instance.get(Calendar.MONTH) + 1) + " and ledgerId = " + currentLedgerId();
        // The keyword is wrapped in % so it matches anywhere in either column; a % or _ typed by
        // the user also acts as a LIKE wildcard. An empty keyword matches every row whose note or
        // category name is not NULL.
        String pattern = "%" + remark + "%";
        Cursor cursor = db.rawQuery(sql, new String[]{pattern, pattern});
        float moneySum = 0;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            int sImageId = cursor.getInt(cursor.getColumnIndex("sImageId"));
            int kind = cursor.getInt(cursor.getColumnIndex("kind"));
            float money = cursor.getFloat(cursor.getColumnIndex("money"));
            // Adds money from both kinds into one total, so a month holding 50 of one kind and 30
            // of the other shows 80.
            moneySum = moneySum + money;
            String beizhu = cursor.getString(cursor.getColumnIndex("beizhu"));
            int year = cursor.getInt(cursor.getColumnIndex("year"));
            int month = cursor.getInt(cursor.getColumnIndex("month"));
            int day = cursor.getInt(cursor.getColumnIndex("day"));
            long ledger = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            AccountBean item = new AccountBean(id, typeName, sImageId, beizhu, money, time, year, month, day, kind, ledger);
            list.add(item);
        }
        // Summary bean with no id or date, shown with the current clock time and a fixed icon and
        // note.
        AccountBean item = new AccountBean();
        item.setTypeName("合计");
        item.setMoney(moneySum);

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String tip = "今天 " + format.format(date);
        item.setTime(tip);
        item.setsImageId(R.mipmap.ic_icon1);
        item.setBeizhu("系统自动计算");
        // Inserted at index 0, so the list is never empty: with no matches it holds just this row
        // with a total of 0.
        list.add(0, item);
        cursor.close();
        return list;
    }

    /**
     * 在记账表中查找指定年月 备注 或 分类包含该关键字的记录，首项为合计
     *
     * @return
     */
    public static List<AccountBean> getAccountListByRemarkFromAccounttbYearMonth(String remark, int year, int month) {
        List<AccountBean> list = new ArrayList<>();
        // Same search as the current-month version, but for the given year and month, concatenated
        // into the SQL as numbers.
        String sql = "select * from accounttb where (beizhu like ?  or typeName like ?) and year = " + year + " and month = " + month + " and ledgerId = " + currentLedgerId();
        String pattern = "%" + remark + "%";
        Cursor cursor = db.rawQuery(sql, new String[]{pattern, pattern});
        float moneySum = 0;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            int sImageId = cursor.getInt(cursor.getColumnIndex("sImageId"));
            int kind = cursor.getInt(cursor.getColumnIndex("kind"));
            float money = cursor.getFloat(cursor.getColumnIndex("money"));
            moneySum = moneySum + money;
            String beizhu = cursor.getString(cursor.getColumnIndex("beizhu"));
            int year1 = cursor.getInt(cursor.getColumnIndex("year"));
            int month1 = cursor.getInt(cursor.getColumnIndex("month"));
            int day = cursor.getInt(cursor.getColumnIndex("day"));
            long ledger = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            AccountBean item = new AccountBean(id, typeName, sImageId, beizhu, money, time, year1, month1, day, kind, ledger);
            list.add(item);
        }
        AccountBean item = new AccountBean();
        item.setTypeName("合计");
        item.setMoney(moneySum);

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String tip = "今天 " + format.format(date);
        item.setTime(tip);
        item.setsImageId(R.mipmap.ic_icon1);
        item.setBeizhu("系统自动计算");
        list.add(0, item);
        cursor.close();
        return list;
    }


    /**
     * 读取数据表中 按某年 某月  的数据
     *
     * @param year
     * @param month
     * @return
     */
    public static List<AccountBean> getAccountListOneMonthFromAccounttb(int year, int month) {
        List<AccountBean> list = new ArrayList<>();
        long usedLedger = currentLedgerId();
        // Month-wide version of the day reader: every day of the month for the current ledger,
        // ordered by time, with the same fallback when empty.
        String sql = "select * from accounttb where year=? and month=? and ledgerId=? order by time asc";
        Log.d("DBQuery", "getAccountListOneMonthFromAccounttb(MONTH): sql=" + sql + " args=[" + year + "," + month + "," + usedLedger + "]");
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(year), String.valueOf(month), usedLedger + ""});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
            String beizhu = cursor.getString(cursor.getColumnIndex("beizhu"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            int sImageId = cursor.getInt(cursor.getColumnIndex("sImageId"));
            int kind = cursor.getInt(cursor.getColumnIndex("kind"));
            float money = cursor.getFloat(cursor.getColumnIndex("money"));
            int day = cursor.getInt(cursor.getColumnIndex("day"));
            long ledgerId = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            // year and month come from the arguments and day from the row, so each bean keeps its
            // own day.
            AccountBean item = new AccountBean(id, typeName, sImageId, beizhu, money, time, year, month, day, kind, ledgerId);
            list.add(item);
        }
        cursor.close();
        Log.d("DBQuery", "getAccountListOneMonthFromAccounttb(MONTH): result count=" + list.size());
        if (list.isEmpty()) {
            // Both day and kind are -1, so the fallback reads the whole month for every kind.
            return fallbackReadAccounttb(usedLedger, year, month, -1, -1);
        }
        return list;
    }


    /**
     * 读取数据表中 按某年 某月 某日 的详细数据
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static List<AccountBean> getAccountListFromAccounttb(int year, int month, int day) {
        List<AccountBean> list = new ArrayList<>();
        // Same query as the day reader above, without logging and without the fallback, so an
        // empty day simply returns an empty list and no rows are repaired or adopted.
        String sql = "select * from accounttb where year=? and month=? and day=? and ledgerId=? order by time asc";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(year), String.valueOf(month), String.valueOf(day), currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
            String beizhu = cursor.getString(cursor.getColumnIndex("beizhu"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            int sImageId = cursor.getInt(cursor.getColumnIndex("sImageId"));
            int kind = cursor.getInt(cursor.getColumnIndex("kind"));
            float money = cursor.getFloat(cursor.getColumnIndex("money"));
            int day1 = cursor.getInt(cursor.getColumnIndex("day"));
            long ledgerId = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            AccountBean item = new AccountBean(id, typeName, sImageId, beizhu, money, time, year, month, day1, kind, ledgerId);
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * 查询记账表中  有几年的数据
     *
     * @return
     */
    public static List<Integer> yearListFromAccounttb() {
        List<Integer> list = new ArrayList<>();
        // Distinct years of the current ledger in ascending order, with no check on db and no
        // filtering of year values, unlike getYearListFromAccounttb.
        String sql = "select distinct(year) from accounttb where ledgerId=? order by year asc";
        Cursor cursor = db.rawQuery(sql, new String[]{currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int year = cursor.getInt(cursor.getColumnIndex("year"));
            list.add(year);
        }
        cursor.close();
        return list;
    }

    /***
     * 删除当前账本的全部数据
     */
    public static void deleteAllAccounttb() {

        // Only rows of the current ledger are deleted; the ledger id is a long and is concatenated
        // into the statement.
        String sql = "delete from accounttb where ledgerId=" + currentLedgerId();

        db.execSQL(sql);

    }

    /**
     * 到Chart对应的数据类型集合数据
     *
     * @param year
     * @param month
     * @param kind
     * @return
     */
    public static List<CharItemBean> getCharListFromAccounttb(int year, int month, int kind) {
        List<CharItemBean> list = new ArrayList<>();
        // The month total is read first as the base for each category's share.
        float countMoneyOneMonth = getSumMoneyOneMonth(year, month, kind);
        // Groups by typeName, so categories with the same name merge; sImageId is taken from one
        // row of each group, and groups come back largest first.
        String sql = "select typeName,sImageId,sum(money) as total from accounttb where year=? and month=? and kind=? and ledgerId=? group by typeName order by total desc";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", month + "", kind + "", currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int sImageId = cursor.getInt(cursor.getColumnIndex("sImageId"));
            String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
            float total = cursor.getFloat(cursor.getColumnIndex("total"));
            // Example: a category with 30 in a month whose total is 120 passes 30 and 120 to
            // PercentUtils.percent.
            String ratio = PercentUtils.percent(total, countMoneyOneMonth);
            CharItemBean charItemBean = new CharItemBean(sImageId, typeName, ratio, total);
            list.add(charItemBean);
        }
        cursor.close();
        return list;
    }

    public static List<CharItemBean> getCharListFromAccountYeartb(int year, int kind) {
        List<CharItemBean> list = new ArrayList<>();
        // Year-wide version of the chart list: the year total is the base and categories are
        // grouped over all months of that year.
        float countMoneyOneYear = getSumMoneyOneYear(year, kind);
        String sql = "select typeName,sImageId,sum(money) as total from accounttb where year=? and kind=? and ledgerId=? group by typeName order by total desc";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", kind + "", currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int sImageId = cursor.getInt(cursor.getColumnIndex("sImageId"));
            String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
            float total = cursor.getFloat(cursor.getColumnIndex("total"));
            String ratio = PercentUtils.percent(total, countMoneyOneYear);
            CharItemBean charItemBean = new CharItemBean(sImageId, typeName, ratio, total);
            list.add(charItemBean);
        }
        cursor.close();
        return list;
    }


    // ===== Bar chart range helpers =====
    public static float getMaxMoneyOneDayInMonth(int year, int month, int kind) {
        // Grouping by day and sorting the sums in descending order puts the largest single-day
        // total first, which is the only row read; no entries gives no row and 0.
        String sql = "select sum(money) from accounttb where year=? and month=? and kind=? and ledgerId=? group by day order by sum(money) desc";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", month + "", kind + "", currentLedgerId() + ""});
        if (cursor.moveToFirst()) {
            float money = cursor.getFloat(cursor.getColumnIndex("sum(money)"));
            cursor.close();
            return money;
        }
        cursor.close();
        return 0.0f;
    }

    public static float getMaxMoneyOneMonthInYear(int year, int kind) {
        // Same as the daily maximum, with the sums grouped per month across the year.
        String sql = "select sum(money) from accounttb where year=? and kind=? and ledgerId=? group by month order by sum(money) desc";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", kind + "", currentLedgerId() + ""});
        if (cursor.moveToFirst()) {
            float money = cursor.getFloat(cursor.getColumnIndex("sum(money)"));
            cursor.close();
            return money;
        }
        cursor.close();
        return 0.0f;
    }

    public static List<BarChartItemBean> getSumMoneyOneDayInMonth(int year, int month, int kind) {
        List<BarChartItemBean> list = new ArrayList<>();
        // One bean per day that has entries; days without entries are left out, and the query sets
        // no ordering.
        String sql = "select day ,sum(money) from accounttb where year=? and month=? and kind=? and ledgerId=? group by day";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", month + "", kind + "", currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int day = cursor.getInt(cursor.getColumnIndex("day"));
            float sumMoney = cursor.getFloat(cursor.getColumnIndex("sum(money)"));
            BarChartItemBean barChartItemBean = new BarChartItemBean(year, month, day, sumMoney);
            list.add(barChartItemBean);
        }
        cursor.close();
        return list;
    }

    public static List<BarChartItemBean> getSumMoneyOneMonthInYear(int year, int kind) {
        List<BarChartItemBean> list = new ArrayList<>();
        // One bean per month that has entries, built with the shorter constructor that takes no
        // day; empty months are left out.
        String sql = "select month ,sum(money) from accounttb where year=? and kind=? and ledgerId=? group by month";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", kind + "", currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int month = cursor.getInt(cursor.getColumnIndex("month"));
            float sumMoney = cursor.getFloat(cursor.getColumnIndex("sum(money)"));
            BarChartItemBean barChartItemBean = new BarChartItemBean(year, month, sumMoney);
            list.add(barChartItemBean);
        }
        cursor.close();
        return list;
    }

    public static List<AccountBean> getSumMoneyOneDay(int year, int month, int day) {
        List<AccountBean> list = new ArrayList<>();
        // At most one bean per kind present that day, holding only kind and sum; every other field
        // keeps the no-arg constructor's default.
        String sql = "select kind ,sum(money) from accounttb where year=? and month=?  and day =? and ledgerId=? group by kind";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", month + "", day + "", currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int kind = cursor.getInt(cursor.getColumnIndex("kind"));
            float sumMoney = cursor.getFloat(cursor.getColumnIndex("sum(money)"));
            AccountBean accountBean = new AccountBean();
            accountBean.setKind(kind);
            accountBean.setMoney(sumMoney);
            list.add(accountBean);
        }
        cursor.close();
        return list;
    }

    // 计算给定日期所在周的区间（周一至周日）
    public static Calendar[] getWeekRange(int year, int month, int day) {
        // Builds the Monday-to-Sunday week holding the given date, as two separate Calendar
        // objects, so callers may move one without changing the other.
        Calendar calendar = Calendar.getInstance();
        // Months are 1-based in this table and 0-based in Calendar, hence month - 1.
        calendar.set(year, month - 1, day);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // The first day of the week is set before moving to Monday, because the week boundaries
        // depend on it, and Monday is meant to be the start.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // The time of day is reset so start and end fall at the same hour, which the seven-step
        // loops in the callers rely on to stop at Sunday.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        Calendar start = (Calendar) calendar.clone();
        // end is six days after start, the Sunday; add rolls into the next month or year as
        // needed.
        calendar.add(Calendar.DATE, 6);
        Calendar end = (Calendar) calendar.clone();
        return new Calendar[]{start, end};
    }

    public static float getSumMoneyOneWeek(int year, int month, int day, int kind) {
        Calendar[] range = getWeekRange(year, month, day);
        Calendar start = range[0];
        Calendar end = range[1];
        int sy = start.get(Calendar.YEAR);
        int sm = start.get(Calendar.MONTH) + 1;
        int sd = start.get(Calendar.DAY_OF_MONTH);
        int ey = end.get(Calendar.YEAR);
        int em = end.get(Calendar.MONTH) + 1;
        int ed = end.get(Calendar.DAY_OF_MONTH);
        // 同一月内，使用区间求和
        if (sy == ey && sm == em) {
            // When the whole week lies in one month, a single range query is enough. Example:
            // Monday the 10th through Sunday the 16th binds day>=10 and day<=16.
            String sql = "select sum(money) from accounttb where year=? and month=? and day>=? and day<=? and kind=? and ledgerId=?";
            Cursor cursor = db.rawQuery(sql, new String[]{sy + "", sm + "", sd + "", ed + "", kind + "", currentLedgerId() + ""});
            if (cursor.moveToFirst()) {
                float money = cursor.getFloat(0);
                cursor.close();
                return money;
            }
            cursor.close();
            return 0.0f;
        } else {
            // 跨月/跨年：分别计算 start->end 的每天合计并求和
            float total = 0.0f;
            start.getTimeInMillis();
            end.getTimeInMillis();
            // A week that crosses a month or year boundary is summed day by day with
            // getSumMoneyOneDay, seven queries in all.
            for (Calendar c = (Calendar) start.clone(); !c.after(end); c.add(Calendar.DATE, 1)) {
                int y = c.get(Calendar.YEAR);
                int m = c.get(Calendar.MONTH) + 1;
                int d = c.get(Calendar.DAY_OF_MONTH);
                total += getSumMoneyOneDay(y, m, d, kind);
            }
            return total;
        }
    }

    /**
     * Always yields seven items, including days with no records (their sum comes from
     * getSumMoneyOneDay). weekIndex runs from 0 for Monday to 6 for Sunday.
     */
    public static List<BarChartItemBean> getSumMoneyOneDayInWeek(int year, int month, int day, int kind) {
        List<BarChartItemBean> list = new ArrayList<>();
        Calendar[] range = getWeekRange(year, month, day);
        Calendar start = range[0];
        Calendar end = range[1];
        int index = 0;
        // index counts passes from the Monday start, giving the 0 to 6 weekIndex.
        for (Calendar c = (Calendar) start.clone(); !c.after(end); c.add(Calendar.DATE, 1)) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int d = c.get(Calendar.DAY_OF_MONTH);
            float sumMoney = getSumMoneyOneDay(y, m, d, kind);
            BarChartItemBean item = new BarChartItemBean(y, m, d, sumMoney);
            item.setWeekIndex(index);
            list.add(item);
            index++;
        }
        return list;
    }

    /**
     * Starts at 0, so a week whose daily sums are all zero or negative returns 0. It runs the
     * seven day queries through getSumMoneyOneDayInWeek.
     */
    public static float getMaxMoneyOneDayInWeek(int year, int month, int day, int kind) {
        float max = 0.0f;
        for (BarChartItemBean item : getSumMoneyOneDayInWeek(year, month, day, kind)) {
            if (item.getSumMoney() > max) max = item.getSumMoney();
        }
        return max;
    }

    public static List<CharItemBean> getCharListFromAccountWeektb(int year, int month, int day, int kind) {
        List<CharItemBean> list = new ArrayList<>();
        // 使用整周合计作为基数
        float countWeek = getSumMoneyOneWeek(year, month, day, kind);
        // A zero or negative week total returns an empty list, so no share is ever computed with a
        // zero base.
        if (countWeek <= 0) return list;

        // 汇总本周各分类合计
        Map<String, float[]> aggregateMap = new HashMap<>(); // key=typeName, value=[imageId, sum]
        Calendar[] range = getWeekRange(year, month, day);
        Calendar start = range[0];
        Calendar end = range[1];
        for (Calendar c = (Calendar) start.clone(); !c.after(end); c.add(Calendar.DATE, 1)) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int d = c.get(Calendar.DAY_OF_MONTH);
            String sql = "select typeName,sImageId,sum(money) as total from accounttb where year=? and month=? and day=? and kind=? and ledgerId=? group by typeName";
            Cursor cursor = db.rawQuery(sql, new String[]{y + "", m + "", d + "", kind + "", currentLedgerId() + ""});
            while (cursor.moveToNext()) {
                int sImageId = cursor.getInt(cursor.getColumnIndex("sImageId"));
                String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
                float total = cursor.getFloat(cursor.getColumnIndex("total"));
                // The first day a category is seen creates its entry; later days only add to slot
                // 1. Example: 20 on Monday and 15 on Thursday give slot 1 = 35.
                float[] agg = aggregateMap.get(typeName);
                if (agg == null) {
                    agg = new float[]{sImageId, 0.0f};
                    aggregateMap.put(typeName, agg);
                }
                agg[1] += total;
            }
            cursor.close();
        }

        // 转换为列表并按金额降序
        List<Map.Entry<String, float[]>> entries = new ArrayList<>(aggregateMap.entrySet());
        // Sorted by summed amount, largest first, since a HashMap has no order of its own.
        entries.sort((e1, e2) -> Float.compare(e2.getValue()[1], e1.getValue()[1]));

        for (Map.Entry<String, float[]> e : entries) {
            float[] val = e.getValue();
            float total = val[1];
            int imageId = (int) val[0];
            String typeName = e.getKey();
            String percent = PercentUtils.percent(total, countWeek);
            list.add(new CharItemBean(imageId, typeName, percent, total));
        }
        return list;
    }

    // ===== Budget methods =====

    /**
     * 保存预算
     *
     * @param budgetBean 预算对象
     * @return 预算ID
     */
    public static long insertBudget(BudgetBean budgetBean) {
        // Writes every budget column; the returned id is the row id from SQLiteDatabase.insert,
        // which is -1 when the insert fails.
        ContentValues values = new ContentValues();
        values.put("periodType", budgetBean.getPeriodType());
        values.put("year", budgetBean.getYear());
        values.put("month", budgetBean.getMonth());
        values.put("day", budgetBean.getDay());
        values.put("budgetMoney", budgetBean.getBudgetMoney());
        values.put("createTime", budgetBean.getCreateTime());
        // A bean without a positive ledgerId is filed under the current ledger, the same rule used
        // for entries and assets.
        long lid = budgetBean.getLedgerId() > 0 ? budgetBean.getLedgerId() : currentLedgerId();
        values.put("ledgerId", lid);
        long id = db.insert("budgettb", null, values);
        return id;
    }

    /**
     * 修改预算
     *
     * @param budgetBean 预算对象
     * @return 影响行数
     */
    public static int updateBudget(BudgetBean budgetBean) {
        // Matches on id alone, so it updates the row even when it belongs to another ledger, and
        // it can also move the row to a new ledger through lid.
        ContentValues values = new ContentValues();
        values.put("periodType", budgetBean.getPeriodType());
        values.put("year", budgetBean.getYear());
        values.put("month", budgetBean.getMonth());
        values.put("day", budgetBean.getDay());
        values.put("budgetMoney", budgetBean.getBudgetMoney());
        values.put("createTime", budgetBean.getCreateTime());
        long lid = budgetBean.getLedgerId() > 0 ? budgetBean.getLedgerId() : currentLedgerId();
        values.put("ledgerId", lid);
        String whereClause = "id = ?";
        String[] whereArgs = {String.valueOf(budgetBean.getId())};
        int count = db.update("budgettb", values, whereClause, whereArgs);
        return count;
    }

    /**
     * 删除预算
     *
     * @param id 预算ID
     * @return 影响行数
     */
    public static int deleteBudgetById(int id) {
        // Deletes only when the id also belongs to the current ledger, so an id from another
        // ledger removes nothing and 0 is returned. Category limits under this budget are not
        // removed here.
        int count = db.delete("budgettb", "id=? and ledgerId=?", new String[]{id + "", currentLedgerId() + ""});
        return count;
    }

    /**
     * 根据周期查询预算
     *
     * @param periodType 周期类型：0日/1月/2年
     * @param year       年
     * @param month      月
     * @param day        日
     * @return 预算对象
     */
    public static BudgetBean getBudgetByPeriod(int periodType, int year, int month, int day) {
        // Returns the newest budget, highest id, for the period in the current ledger, or null
        // when none exists. Callers treat null as having no budget.
        BudgetBean budgetBean = null;
        String sql;
        Cursor cursor;
        
        // Only the day and month constants get their own branch; any other periodType value is
        // matched on year alone.
        if (periodType == BudgetUtils.BUDGET_PERIOD_DAY) {
            // 日预算精准匹配年月日
            sql = "select * from budgettb where periodType=? and year=? and month=? and day=? and ledgerId=? order by id desc limit 1";
            cursor = db.rawQuery(sql, new String[]{periodType + "", year + "", month + "", day + "", currentLedgerId() + ""});
        } else if (periodType == BudgetUtils.BUDGET_PERIOD_MONTH) {
            // 月预算精准匹配年月
            sql = "select * from budgettb where periodType=? and year=? and month=? and ledgerId=? order by id desc limit 1";
            cursor = db.rawQuery(sql, new String[]{periodType + "", year + "", month + "", currentLedgerId() + ""});
        } else {
            // 年预算精准匹配年
            sql = "select * from budgettb where periodType=? and year=? and ledgerId=? order by id desc limit 1";
            cursor = db.rawQuery(sql, new String[]{periodType + "", year + "", currentLedgerId() + ""});
        }
        
        // limit 1 leaves at most one row, so at most one bean is built even when several budgets
        // share a period.
        if (cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int pt = cursor.getInt(cursor.getColumnIndex("periodType"));
            int y = cursor.getInt(cursor.getColumnIndex("year"));
            int m = cursor.getInt(cursor.getColumnIndex("month"));
            int d = cursor.getInt(cursor.getColumnIndex("day"));
            float budgetMoney = cursor.getFloat(cursor.getColumnIndex("budgetMoney"));
            String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
            long ledger = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            budgetBean = new BudgetBean(id, pt, y, m, d, budgetMoney, createTime, ledger);
        }
        
        cursor.close();
        return budgetBean;
    }

    /**
     * 按年查询预算列表
     *
     * @param year     年
     * @return 预算列表
     */
    public static List<BudgetBean> getBudgetListByYear(int year) {
        List<BudgetBean> list = new ArrayList<>();
        // All budget types for the year in the current ledger, grouped by periodType and then by
        // month and day.
        String sql = "select * from budgettb where year=? and ledgerId=? order by periodType, month, day";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int periodType = cursor.getInt(cursor.getColumnIndex("periodType"));
            int y = cursor.getInt(cursor.getColumnIndex("year"));
            int month = cursor.getInt(cursor.getColumnIndex("month"));
            int day = cursor.getInt(cursor.getColumnIndex("day"));
            float budgetMoney = cursor.getFloat(cursor.getColumnIndex("budgetMoney"));
            String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
            long ledger = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            BudgetBean budgetBean = new BudgetBean(id, periodType, y, month, day, budgetMoney, createTime, ledger);
            list.add(budgetBean);
        }
        cursor.close();
        return list;
    }

    /**
     * 按月查询预算列表
     *
     * @param year  年
     * @param month 月
     * @return 预算列表
     */
    public static List<BudgetBean> getBudgetListByMonth(int year, int month) {
        List<BudgetBean> list = new ArrayList<>();
        // Month-level listing: rows whose stored year and month match, ordered by periodType and
        // then day.
        String sql = "select * from budgettb where year=? and month=? and ledgerId=? order by periodType, day";
        Cursor cursor = db.rawQuery(sql, new String[]{year + "", month + "", currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int periodType = cursor.getInt(cursor.getColumnIndex("periodType"));
            int y = cursor.getInt(cursor.getColumnIndex("year"));
            int m = cursor.getInt(cursor.getColumnIndex("month"));
            int day = cursor.getInt(cursor.getColumnIndex("day"));
            float budgetMoney = cursor.getFloat(cursor.getColumnIndex("budgetMoney"));
            String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
            long ledger = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            BudgetBean budgetBean = new BudgetBean(id, periodType, y, m, day, budgetMoney, createTime, ledger);
            list.add(budgetBean);
        }
        cursor.close();
        return list;
    }

    // ===== BudgetCategory methods =====

    /**
     * 保存分类预算
     *
     * @param categoryBean 分类预算对象
     * @return 分类预算ID
     */
    public static long insertBudgetCategory(BudgetCategoryBean categoryBean) {
        ContentValues values = new ContentValues();
        values.put("budgetId", categoryBean.getBudgetId());
        values.put("typeName", categoryBean.getTypeName());
        values.put("typeId", categoryBean.getTypeId());
        values.put("budgetMoney", categoryBean.getBudgetMoney());
        values.put("kind", categoryBean.getKind());
        // Same ledger fallback as the other inserts; the returned id is what SQLiteDatabase.insert
        // gives, -1 on failure.
        long lid = categoryBean.getLedgerId() > 0 ? categoryBean.getLedgerId() : currentLedgerId();
        values.put("ledgerId", lid);
        long id = db.insert("budgetcategorytb", null, values);
        return id;
    }

    /**
     * 修改分类预算
     *
     * @param categoryBean 分类预算对象
     * @return 影响行数
     */
    public static int updateBudgetCategory(BudgetCategoryBean categoryBean) {
        ContentValues values = new ContentValues();
        values.put("budgetId", categoryBean.getBudgetId());
        values.put("typeName", categoryBean.getTypeName());
        values.put("typeId", categoryBean.getTypeId());
        values.put("budgetMoney", categoryBean.getBudgetMoney());
        values.put("kind", categoryBean.getKind());
        // Update by id only; a non-positive ledgerId in the bean moves the row to the current
        // ledger.
        long lid = categoryBean.getLedgerId() > 0 ? categoryBean.getLedgerId() : currentLedgerId();
        values.put("ledgerId", lid);
        String whereClause = "id = ?";
        String[] whereArgs = {String.valueOf(categoryBean.getId())};
        int count = db.update("budgetcategorytb", values, whereClause, whereArgs);
        return count;
    }

    /**
     * 删除分类预算
     *
     * @param id 分类预算ID
     * @return 影响行数
     */
    public static int deleteBudgetCategoryById(int id) {
        // Like deleteBudgetById, only removes a row that belongs to the current ledger.
        int count = db.delete("budgetcategorytb", "id=? and ledgerId=?", new String[]{id + "", currentLedgerId() + ""});
        return count;
    }

    /**
     * 按budgetId删除分类预算
     *
     * @param budgetId 预算ID
     * @return 影响行数
     */
    public static int deleteBudgetCategoryByBudgetId(int budgetId) {
        // Removes every category limit of one budget in the current ledger and returns how many
        // were removed.
        int count = db.delete("budgetcategorytb", "budgetId=? and ledgerId=?", new String[]{budgetId + "", currentLedgerId() + ""});
        return count;
    }

    /**
     * 查询某预算的分类预算列表
     *
     * @param budgetId 预算ID
     * @return 分类预算列表
     */
    public static List<BudgetCategoryBean> getCategoryListByBudgetId(int budgetId) {
        List<BudgetCategoryBean> list = new ArrayList<>();
        // Category limits of one budget in the current ledger, in id order.
        String sql = "select * from budgetcategorytb where budgetId=? and ledgerId=? order by id";
        Cursor cursor = db.rawQuery(sql, new String[]{budgetId + "", currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int bid = cursor.getInt(cursor.getColumnIndex("budgetId"));
            String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
            int typeId = cursor.getInt(cursor.getColumnIndex("typeId"));
            float budgetMoney = cursor.getFloat(cursor.getColumnIndex("budgetMoney"));
            int kind = cursor.getInt(cursor.getColumnIndex("kind"));
            long lid = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            BudgetCategoryBean categoryBean = new BudgetCategoryBean(id, bid, typeName, typeId, budgetMoney, kind, lid);
            list.add(categoryBean);
        }
        cursor.close();
        return list;
    }

    /**
     * 按周期和kind查询分类预算列表
     *
     * @param periodType 周期类型
     * @param year       年
     * @param month      月
     * @param day        日
     * @param kind       类型：0支出/1收入
     * @return 分类预算列表
     */
    public static List<BudgetCategoryBean> getCategoryListByPeriodAndType(int periodType, int year, int month, int day, int kind) {
        List<BudgetCategoryBean> list = new ArrayList<>();
        // The budget is looked up first, so with no budget for the period the result is empty
        // without reading any category limits.
        BudgetBean budgetBean = getBudgetByPeriod(periodType, year, month, day);
        if (budgetBean != null) {
            List<BudgetCategoryBean> categoryList = getCategoryListByBudgetId(budgetBean.getId());
            for (BudgetCategoryBean category : categoryList) {
                // The kind filter runs in memory, after all of the budget's category rows have
                // been read.
                if (category.getKind() == kind) {
                    list.add(category);
                }
            }
        }
        return list;
    }

    // ===== BudgetView计算方法 =====

    /**
     * 计算指定时间范围内某分类的已花钱
     *
     * @param periodType 周期类型：0日/1月/2年
     * @param year       年
     * @param month      月
     * @param day        日
     * @param typeName   分类名称
     * @param kind       类型：0支出/1收入
     * @return 已花金额
     */
    public static float calculateSpentByCategory(int periodType, int year, int month, int day, String typeName, int kind) {
        // Spending is matched by category name, not typeId, so renaming a category separates it
        // from entries stored under the old name.
        if (periodType == BudgetUtils.BUDGET_PERIOD_DAY) {
            // 日预算：统计当日该分类金额
            String sql = "select sum(money) from accounttb where year=? and month=? and day=? and typeName=? and kind=? and ledgerId=?";
            // typeName is bound as an argument, so any name is matched exactly as stored.
            Cursor cursor = db.rawQuery(sql, new String[]{year + "", month + "", day + "", typeName, kind + "", currentLedgerId() + ""});
            if (cursor.moveToFirst()) {
                float money = cursor.getFloat(0);
                cursor.close();
                return money;
            }
            cursor.close();
        } else if (periodType == BudgetUtils.BUDGET_PERIOD_MONTH) {
            // 月预算：统计当月该分类金额
            String sql = "select sum(money) from accounttb where year=? and month=? and typeName=? and kind=? and ledgerId=?";
            Cursor cursor = db.rawQuery(sql, new String[]{year + "", month + "", typeName, kind + "", currentLedgerId() + ""});
            if (cursor.moveToFirst()) {
                float money = cursor.getFloat(0);
                cursor.close();
                return money;
            }
            cursor.close();
        } else {
            // 年预算：统计当年该分类金额
            String sql = "select sum(money) from accounttb where year=? and typeName=? and kind=? and ledgerId=?";
            Cursor cursor = db.rawQuery(sql, new String[]{year + "", typeName, kind + "", currentLedgerId() + ""});
            if (cursor.moveToFirst()) {
                float money = cursor.getFloat(0);
                cursor.close();
                return money;
            }
            cursor.close();
        }
        // Reached only when a branch's cursor has no row.
        return 0.0f;
    }

    /**
     * 计算指定时间范围内的总已花钱
     *
     * @param periodType 周期类型：0日/1月/2年
     * @param year       年
     * @param month      月
     * @param day        日
     * @param kind       类型：0支出/1收入
     * @return 总已花金额
     */
    public static float calculateTotalSpentByPeriod(int periodType, int year, int month, int day, int kind) {
        // Same period split as getBudgetByPeriod, but the day, month and year sums come from the
        // shared total methods.
        if (periodType == BudgetUtils.BUDGET_PERIOD_DAY) {
            // 日预算
            return getSumMoneyOneDay(year, month, day, kind);
        } else if (periodType == BudgetUtils.BUDGET_PERIOD_MONTH) {
            // 月预算
            return getSumMoneyOneMonth(year, month, kind);
        } else {
            // 年预算
            return getSumMoneyOneYear(year, kind);
        }
    }

    /**
     * 生成BudgetViewBean对象（总预算视图）
     *
     * @param periodType 周期类型：0日/1月/2年
     * @param year       年
     * @param month      月
     * @param day        日
     * @return BudgetViewBean对象
     */
    public static BudgetViewBean calculateBudgetView(int periodType, int year, int month, int day) {
        // Combines the newest budget for the period with what kind 0 spent over that period. With
        // no budget, id is left unset and the budget counts as 0.
        BudgetViewBean viewBean = new BudgetViewBean();
        
        // 查询预算
        BudgetBean budgetBean = getBudgetByPeriod(periodType, year, month, day);
        // Stays 0 when no budget exists, which leads to the zero-percent branch below.
        float budgetMoney = 0.0f;
        if (budgetBean != null) {
            viewBean.setId(budgetBean.getId());
            budgetMoney = budgetBean.getBudgetMoney();
        }
        
        viewBean.setPeriodType(periodType);
        viewBean.setYear(year);
        viewBean.setMonth(month);
        viewBean.setDay(day);
        viewBean.setBudgetMoney(budgetMoney);
        
        // 计算已花钱
        float spentMoney = calculateTotalSpentByPeriod(periodType, year, month, day, 0); // 0表示支出
        // Spending here is always kind 0; the kind parameter of calculateTotalSpentByPeriod is
        // fixed at this call.
        viewBean.setSpentMoney(spentMoney);
        
        // 计算剩余
        float remainMoney = budgetMoney - spentMoney;
        // Can be negative. Example: budget 500 and spent 600 gives -100.
        viewBean.setRemainMoney(remainMoney);
        
        // 计算百分比和超预算状态
        if (budgetMoney <= 0) {
            // With no budget, or one of 0 or less, the percent is 0 and it is never over budget,
            // which also avoids dividing by zero.
            viewBean.setPercent(0.0f);
            viewBean.setOverBudget(false);
        } else {
            // Overspending caps the percent at 100 and marks it over. Example: budget 500 and
            // spent 200 gives 40 and not over; spent 600 gives 100 and over.
            if (spentMoney > budgetMoney) {
                viewBean.setPercent(100.0f);
                viewBean.setOverBudget(true);
            } else {
                viewBean.setPercent(spentMoney / budgetMoney * 100.0f);
                viewBean.setOverBudget(false);
            }
        }
        
        return viewBean;
    }

    /**
     * 为每个分类生成BudgetViewBean列表（预算分析视图）
     *
     * @param periodType 周期类型：0日/1月/2年
     * @param year       年
     * @param month      月
     * @param day        日
     * @param kind       类型：0支出/1收入
     * @return BudgetViewBean列表
     */
    public static List<BudgetViewBean> calculateCategoryBudgetViewList(int periodType, int year, int month, int day, int kind) {
        // One view bean per category of the given kind, in typetb id order, each with its limit
        // from the period's newest budget and its spending for the period.
        List<BudgetViewBean> list = new ArrayList<>();
        
        // 查询预算
        BudgetBean budgetBean = getBudgetByPeriod(periodType, year, month, day);
        
        // 查询所有类型
        List<TypeBean> typeList = getTypeList(kind);
        
        // Each category runs its own spending query, and, when a budget exists, reads the budget's
        // category list again.
        for (TypeBean typeBean : typeList) {
            BudgetViewBean viewBean = new BudgetViewBean();
            viewBean.setTypeId(typeBean.getId());
            viewBean.setTypeName(typeBean.getTypeName());
            viewBean.setKind(kind);
            viewBean.setsImageId(typeBean.getsImageId());
            
            // 如果有预算，查询该分类的预算
            float categoryBudget = 0.0f;
            if (budgetBean != null) {
                // The first limit whose typeId and kind both match wins; a category without one
                // gets 0.
                List<BudgetCategoryBean> categoryList = getCategoryListByBudgetId(budgetBean.getId());
                for (BudgetCategoryBean category : categoryList) {
                    if (category.getTypeId() == typeBean.getId() && category.getKind() == kind) {
                        categoryBudget = category.getBudgetMoney();
                        break;
                    }
                }
            }
            
            viewBean.setCategoryBudget(categoryBudget);
            
            // 计算该分类已花钱
            float categorySpent = calculateSpentByCategory(periodType, year, month, day, typeBean.getTypeName(), kind);
            // Spending is matched by name through calculateSpentByCategory, while the limit was
            // matched by typeId.
            viewBean.setCategorySpent(categorySpent);
            
            // 计算剩余
            float categoryRemain = categoryBudget - categorySpent;
            // Example: limit 100 and spent 130 give -30 remaining, then 100 percent and over
            // budget below.
            viewBean.setCategoryRemain(categoryRemain);
            
            // 计算百分比和超预算状态
            if (categoryBudget <= 0) {
                // Same rule as the total view: a limit of 0 or less reports 0 percent and never
                // over budget.
                viewBean.setCategoryPercent(0.0f);
                viewBean.setCategoryOverBudget(false);
            } else {
                if (categorySpent > categoryBudget) {
                    viewBean.setCategoryPercent(100.0f);
                    viewBean.setCategoryOverBudget(true);
                } else {
                    viewBean.setCategoryPercent(categorySpent / categoryBudget * 100.0f);
                    viewBean.setCategoryOverBudget(false);
                }
            }
            
            list.add(viewBean);
        }
        
        return list;
    }

    // ===== Asset methods =====

    /**
     * 保存资产
     *
     * @param assetBean 资产对象
     */
    public static void insertAsset(AssetBean assetBean) {
        ContentValues values = new ContentValues();
        values.put("assetType", assetBean.getAssetType());
        values.put("name", assetBean.getName());
        values.put("amount", assetBean.getAmount());
        values.put("cardNo", assetBean.getCardNo());
        values.put("remark", assetBean.getRemark());
        values.put("createTime", assetBean.getCreateTime());
        values.put("updateTime", assetBean.getUpdateTime());
        // Assets follow the same ledger fallback as entries; nothing is returned, so a failed
        // insert is not reported.
        long lid = assetBean.getLedgerId() > 0 ? assetBean.getLedgerId() : currentLedgerId();
        values.put("ledgerId", lid);
        db.insert("assettb", null, values);
    }

    /**
     * 修改资产
     *
     * @param assetBean 资产对象
     */
    public static void updateAsset(AssetBean assetBean) {
        ContentValues values = new ContentValues();
        values.put("assetType", assetBean.getAssetType());
        values.put("name", assetBean.getName());
        values.put("amount", assetBean.getAmount());
        values.put("cardNo", assetBean.getCardNo());
        values.put("remark", assetBean.getRemark());
        // createTime is not written, so an update keeps the stored creation time and only
        // updateTime changes.
        values.put("updateTime", assetBean.getUpdateTime());
        long lid = assetBean.getLedgerId() > 0 ? assetBean.getLedgerId() : currentLedgerId();
        values.put("ledgerId", lid);
        String whereClause = "id = ?";
        String[] whereArgs = {String.valueOf(assetBean.getId())};
        db.update("assettb", values, whereClause, whereArgs);
    }

    /**
     * 删除资产
     *
     * @param id 资产ID
     * @return 影响行数
     */
    public static int deleteAssetById(int id) {
        // Removes the asset only if it belongs to the current ledger and returns the number of
        // rows removed.
        int count = db.delete("assettb", "id=? and ledgerId=?", new String[]{id + "", currentLedgerId() + ""});
        return count;
    }

    /**
     * 根据id获取资产
     *
     * @param id 资产ID
     * @return 资产对象
     */
    public static AssetBean getAssetById(int id) {
        AssetBean assetBean = null;
        // Also filtered by ledger, so an id from another ledger gives null.
        String sql = "select * from assettb where id=? and ledgerId=?";
        Cursor cursor = db.rawQuery(sql, new String[]{id + "", currentLedgerId() + ""});
        if (cursor.moveToFirst()) {
            int assetId = cursor.getInt(cursor.getColumnIndex("id"));
            int assetType = cursor.getInt(cursor.getColumnIndex("assetType"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            float amount = cursor.getFloat(cursor.getColumnIndex("amount"));
            String cardNo = cursor.getString(cursor.getColumnIndex("cardNo"));
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
            String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
            long ledger = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            assetBean = new AssetBean(assetId, assetType, name, amount, cardNo, remark, createTime, updateTime, ledger);
        }
        cursor.close();
        return assetBean;
    }

    /**
     * 查询所有资产列表
     *
     * @return 资产列表
     */
    public static List<AssetBean> getAllAssetList() {
        List<AssetBean> list = new ArrayList<>();
        // Sorted by type and, within a type, newest id first.
        String sql = "select * from assettb where ledgerId=? order by assetType asc, id desc";
        Cursor cursor = db.rawQuery(sql, new String[]{currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int assetType = cursor.getInt(cursor.getColumnIndex("assetType"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            float amount = cursor.getFloat(cursor.getColumnIndex("amount"));
            String cardNo = cursor.getString(cursor.getColumnIndex("cardNo"));
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
            String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
            long ledger = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            AssetBean assetBean = new AssetBean(id, assetType, name, amount, cardNo, remark, createTime, updateTime, ledger);
            list.add(assetBean);
        }
        cursor.close();
        return list;
    }

    /**
     * 按类型查询资产列表
     *
     * @param assetType 资产类型
     * @return 资产列表
     */
    public static List<AssetBean> getAssetListByType(int assetType) {
        List<AssetBean> list = new ArrayList<>();
        // Assets of one type in the current ledger, newest id first.
        String sql = "select * from assettb where assetType=? and ledgerId=? order by id desc";
        Cursor cursor = db.rawQuery(sql, new String[]{assetType + "", currentLedgerId() + ""});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int type = cursor.getInt(cursor.getColumnIndex("assetType"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            float amount = cursor.getFloat(cursor.getColumnIndex("amount"));
            String cardNo = cursor.getString(cursor.getColumnIndex("cardNo"));
            String remark = cursor.getString(cursor.getColumnIndex("remark"));
            String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
            String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
            long ledger = cursor.getLong(cursor.getColumnIndex("ledgerId"));
            AssetBean assetBean = new AssetBean(id, type, name, amount, cardNo, remark, createTime, updateTime, ledger);
            list.add(assetBean);
        }
        cursor.close();
        return list;
    }

    /**
     * 按类型统计总金额
     *
     * @param assetType 资产类型
     * @return 该类型的总金额
     */
    public static float getTotalAssetByType(int assetType) {
        // Sums the amount column of one type in the current ledger; the result is read by
        // position.
        String sql = "select sum(amount) from assettb where assetType=? and ledgerId=?";
        Cursor cursor = db.rawQuery(sql, new String[]{assetType + "", currentLedgerId() + ""});
        if (cursor.moveToFirst()) {
            float amount = cursor.getFloat(0);
            cursor.close();
            return amount;
        }
        cursor.close();
        return 0.0f;
    }

    /**
     * 计算总资产（所有非负债资产之和）
     *
     * @return 总资产金额
     */
    public static float getTotalAsset() {
        // Rows with assetType 5 are left out here and are exactly the ones summed by
        // getTotalLiability.
        String sql = "select sum(amount) from assettb where assetType not in (5) and ledgerId=?";
        Cursor cursor = db.rawQuery(sql, new String[]{currentLedgerId() + ""});
        if (cursor.moveToFirst()) {
            float amount = cursor.getFloat(0);
            cursor.close();
            return amount;
        }
        cursor.close();
        return 0.0f;
    }

    /**
     * 计算总负债
     *
     * @return 总负债金额
     */
    public static float getTotalLiability() {
        // Only assetType 5 rows are summed, the same rows getTotalAsset leaves out.
        String sql = "select sum(amount) from assettb where assetType=5 and ledgerId=?";
        Cursor cursor = db.rawQuery(sql, new String[]{currentLedgerId() + ""});
        if (cursor.moveToFirst()) {
            float amount = cursor.getFloat(0);
            cursor.close();
            return amount;
        }
        cursor.close();
        return 0.0f;
    }

    /**
     * 计算净资产（总资产 - 负债）
     *
     * @return 净资产金额
     */
    public static float getNetAsset() {
        // Runs two separate queries. Example: assets 1000 and type 5 rows summing 300 give 700.
        return getTotalAsset() - getTotalLiability();
    }

    /**
     * 获取accounttb表中当前账本所有可用的年份列表（升序）
     * 只返回实际存在的数据年份
     *
     * @return 年份列表（升序）
     */
    public static List<Integer> getYearListFromAccounttb() {
        List<Integer> yearList = new ArrayList<>();
        // Unlike the other readers, returns an empty list instead of failing when the database is
        // not open.
        if (db == null || !db.isOpen()) {
            return yearList;
        }
        
        Cursor cursor = null;
        try {
            String sql = "select distinct year from accounttb where ledgerId=? order by year asc";
            cursor = db.rawQuery(sql, new String[]{currentLedgerId() + ""});
            while (cursor.moveToNext()) {
                int year = cursor.getInt(cursor.getColumnIndex("year"));
                // 过滤掉无效年份
                if (year > 1970) {
                    // Only years after 1970 are kept; a zero or other small year value is skipped.
                    yearList.add(year);
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {}
            }
        }
        return yearList;
    }

    /**
     * Safe to call more than once: an open connection is reused and only the once-per-connection
     * repair is attempted, while a missing or closed one is opened through initDB.
     */
    public static void init(Context context) {
        // 如果数据库已经初始化且打开，直接执行运行时修复
        if (db != null && db.isOpen()) {
            fixNullLedgerIdsRuntime();
        } else {
            // 否则初始化数据库
            initDB(context);
        }
    }

    /**
     * 关闭数据库
     */
    public static void closeDatabase() {
        try {
            if (db != null && db.isOpen()) {
                db.close();
                // The reference is cleared only when it was open, so a later init opens a fresh
                // connection.
                db = null;
            }
        } catch (Throwable ignored) {
        }
        // Reset even when closing failed or nothing was open, so the next init repairs ledger ids
        // again.
        sFixedLedgerRuntime = false;
    }

}
