/*
 * Stores and reads single values in one private SharedPreferences file, opened from the first
 * Context passed in and cached in a static field for all later calls. The runtime type of the
 * value, or of the default, picks the typed put or get, covering Boolean, Integer, String, Float
 * and Long.
 */
package com.weltario.acount.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    /**
     * SharedPreferences 文件名
     */
    private static final String PREFERENCE_NAME = "stepscount.music";

    /**
     * 缓存的 SharedPreferences 实例
     */
    private static SharedPreferences preferences;


    public static void saveValue(Context context, String field, Object value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(field, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(field, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(field, (String) value);
        } else if (value instanceof Float) {
            editor.putFloat(field, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(field, (Long) value);
        }
        // commit writes synchronously and its boolean result is dropped; a value of any other
        // type, or null, reaches this point with an empty edit.
        editor.commit();
    }

    public static Object getValue(Context context, String field, Object defaultVal) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }

        // The default's type decides which getter runs, so passing 0 reads an int. If the value
        // stored under field has another type, the getter throws ClassCastException.
        if (defaultVal instanceof Boolean) {
            return preferences.getBoolean(field, (Boolean) defaultVal);
        } else if (defaultVal instanceof Integer) {
            return preferences.getInt(field, (Integer) defaultVal);
        } else if (defaultVal instanceof String) {
            return preferences.getString(field, (String) defaultVal);
        } else if (defaultVal instanceof Float) {
            return preferences.getFloat(field, (Float) defaultVal);
        } else if (defaultVal instanceof Long) {
            return preferences.getLong(field, (Long) defaultVal);
        }
        // A null or unsupported default lands here without the file being read.
        return null;
    }
}
