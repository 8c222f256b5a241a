/*
 * Thin wrappers over the application-wide SharedPreferences returned by the base application
 * instance. Writes go through an Editor, either asynchronously with apply (falling back to commit
 * if apply throws) or synchronously with commit. Reads catch exceptions and return the caller's
 * default.
 */
package com.dalvavio.support.utils;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

import com.dalvavio.support.app.MNJBaseApplication;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 封装shared preference的工具
 *
 */
public class SharedPreferencesUtil {
    public static final String PREF_USER = "user";
    public static final String PREF_FANSZ = "fansz";

    /**
     * Always asynchronous. Use putStringAsync with async set to false when the value must be on
     * disk before returning.
     */
    public static void putString(String key, String value) {
        putStringAsync(key, value, true);
    }

    public static void putBoolean(String key, boolean value) {
        putBooleanAsync(key, value, true);
    }

    @TargetApi(9)
    public static void putStringAsync(String key, String value, boolean async) {
        SharedPreferences shared = MNJBaseApplication.getInstance().getSharedPreferences();
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, value);

        // apply失败时退回commit
        if (async) {
            // Throwable is caught so that failures which are not exceptions also fall back to
            // commit. In that case the value is still written, but synchronously.
            try {
                editor.apply();
            } catch (Throwable e) {
                editor.commit();
                e.printStackTrace();
            }
        } else {
            editor.commit();
        }

    }

    @TargetApi(9)
    public static void putBooleanAsync(String key, boolean value, boolean async) {
        SharedPreferences shared = MNJBaseApplication.getInstance().getSharedPreferences();
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(key, value);

        // apply失败时退回commit
        if (async) {
            try {
                editor.apply();
            } catch (Throwable e) {
                editor.commit();
                e.printStackTrace();
            }
        } else {
            editor.commit();
        }

    }

    /**
     * Every JSON value is stored as a string by optString, so a number 3 is stored as "3" and
     * later reads must use getString. All keys are written in one editor and saved with a single
     * apply.
     */
    public static void putAll(JSONObject jsonObj) {
        SharedPreferences shared = MNJBaseApplication.getInstance().getSharedPreferences();
        SharedPreferences.Editor editor = shared.edit();
        Iterator iterator = jsonObj.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = jsonObj.optString(key);
            editor.putString(key, value);
        }
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences shared = MNJBaseApplication.getInstance().getSharedPreferences();
        String result = defaultValue;

        // SharedPreferences throws ClassCastException when the key holds a value that is not a
        // String. That exception is caught here, so the default is returned.
        try {
            result = shared.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getStringOrEmpty(String key) {
        return getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences shared = MNJBaseApplication.getInstance().getSharedPreferences();
        boolean result = defaultValue;
        try {
            // A key stored as a string, for example by putAll, makes getBoolean throw. The catch
            // then returns defaultValue.
            result = shared.getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Removal is applied asynchronously, like the put methods' default.
     */
    public static void remove(String key) {
        SharedPreferences shared = MNJBaseApplication.getInstance().getSharedPreferences();
        SharedPreferences.Editor editor = shared.edit();
        editor.remove(key);
        editor.apply();
    }
}
