/*
 * Keeps a list of ledgers and the selected ledger id in the private "ledger_sp" preferences, with
 * the list stored under one key as a JSON array string of objects holding id, name, desc and
 * createTime. Every change reads the whole list through getAllLedgers, edits it in memory and
 * writes it back whole through saveLedgers. Reading an empty stored string seeds a single ledger
 * with id 1 and makes it current, so callers normally see at least one ledger.
 */
package com.weltario.acount.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltario.acount.MApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账本管理工具类
 */
public class LedgerManager {
    private static final String SP_NAME = "ledger_sp";
    private static final String KEY_LEDGERS = "ledger_list";
    private static final String KEY_CURRENT_ID = "current_ledger_id";

    /**
     * Opens the store through the application instance on each call; no handle is cached.
     */
    private static SharedPreferences sp() {
        return MApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取当前账本 ID
     */
    public static long getCurrentLedgerId() {
        SharedPreferences sp = sp();
        // -1 marks that no ledger has been chosen yet; any other stored value is returned without
        // checking it against the list.
        long id = sp.getLong(KEY_CURRENT_ID, -1);
        if (id == -1) {
            // 尚未选择账本时，取第一个账本
            List<LedgerBean> ledgers = getAllLedgers();
            // getAllLedgers can still return an empty list when the stored array is empty or fails
            // to parse, hence the fallback to 1.
            if (!ledgers.isEmpty()) {
                id = ledgers.get(0).id;
                sp.edit().putLong(KEY_CURRENT_ID, id).apply();
            } else {
                // 没有账本时使用默认 ID 1
                id = 1L;
                sp.edit().putLong(KEY_CURRENT_ID, id).apply();
            }
        }
        return id;
    }

    /**
     * 设置当前账本 ID
     */
    public static void setCurrentLedgerId(long id) {
        sp().edit().putLong(KEY_CURRENT_ID, id).apply();
    }

    /**
     * In-memory form of one ledger; its fields are public and mutable, and updateLedger edits them
     * in place before saving.
     */
    public static class LedgerBean {
        public long id;
        public String name;
        public String desc;
        public long createTime;

        public LedgerBean(long id, String name, String desc, long createTime) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.createTime = createTime;
        }
    }

    /**
     * 获取全部账本列表
     */
    public static List<LedgerBean> getAllLedgers() {
        List<LedgerBean> list = new ArrayList<>();
        SharedPreferences sp = sp();
        // A missing key and a stored empty string are treated alike: both seed the default ledger.
        String json = sp.getString(KEY_LEDGERS, "");
        if (json.isEmpty()) {
            // 默认添加一个基础账本
            LedgerBean defaultBook = new LedgerBean(1, "日常账本", "当前正在使用的账本", System.currentTimeMillis());
            list.add(defaultBook);
            JSONArray array = new JSONArray();
            try {
                JSONObject obj = new JSONObject();
                obj.put("id", defaultBook.id);
                obj.put("name", defaultBook.name);
                obj.put("desc", defaultBook.desc);
                obj.put("createTime", defaultBook.createTime);
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Seeding also selects the new ledger by writing current id 1 in the same edit.
            sp.edit().putString(KEY_LEDGERS, array.toString()).putLong(KEY_CURRENT_ID, 1).apply();
            return list;
        }

        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                list.add(new LedgerBean(
                        obj.optLong("id"),
                        obj.optString("name"),
                        obj.optString("desc"),
                        obj.optLong("createTime")
                ));
            }
        } catch (JSONException e) {
            // A malformed stored string fails in the JSONArray constructor, so this returns an
            // empty list and leaves the bad value stored.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 添加账本
     */
    public static long addLedger(String name, String desc) {
        List<LedgerBean> list = getAllLedgers();
        // Starting at 1 keeps new ids above the seeded default: with stored ids 1 and 3 the new id
        // is 4, and with only id 1, or none, it is 2.
        long maxId = 1;
        for (LedgerBean l : list) {
            if (l.id > maxId) {
                maxId = l.id;
            }
        }
        long nextId = maxId + 1;
        // A null desc is stored as "" because JSONObject.put with a null value drops the key
        // instead of saving it.
        LedgerBean bean = new LedgerBean(nextId, name, desc == null ? "" : desc, System.currentTimeMillis());
        list.add(bean);
        saveLedgers(list);
        return nextId;
    }

    /**
     * 更新账本名称或描述
     */
    public static boolean updateLedger(long id, String name, String desc) {
        List<LedgerBean> list = getAllLedgers();
        boolean modified = false;
        for (LedgerBean l : list) {
            // Only the first ledger with a matching id is changed, and the list is written back
            // only when one was found.
            if (l.id == id) {
                l.name = name;
                l.desc = (desc == null ? "" : desc);
                modified = true;
                break;
            }
        }
        if (modified) {
            saveLedgers(list);
        }
        return modified;
    }

    /**
     * 删除账本
     */
    public static boolean deleteLedger(long id) {
        List<LedgerBean> list = getAllLedgers();
        // Refuses to go below one ledger, even when the id matches nothing.
        if (list.size() <= 1) {
            // 不能删除最后一个账本
            return false;
        }
        LedgerBean toRemove = null;
        for (LedgerBean l : list) {
            if (l.id == id) {
                toRemove = l;
                break;
            }
        }
        if (toRemove != null) {
            list.remove(toRemove);
            // 如果删除了当前账本，切换到第一个
            if (getCurrentLedgerId() == id) {
                setCurrentLedgerId(list.get(0).id);
            }
            // The current id and the list go through separate editors, each applied
            // asynchronously.
            saveLedgers(list);
            return true;
        }
        return false;
    }

    private static void saveLedgers(List<LedgerBean> list) {
        SharedPreferences.Editor editor = sp().edit();
        JSONArray array = new JSONArray();
        // A failed put skips only that ledger, so the saved array can hold fewer entries than the
        // list.
        for (LedgerBean l : list) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("id", l.id);
                obj.put("name", l.name);
                obj.put("desc", l.desc);
                obj.put("createTime", l.createTime);
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Replaces the whole stored array, so any entry missing from the list is gone.
        editor.putString(KEY_LEDGERS, array.toString());
        editor.apply();
    }
}
