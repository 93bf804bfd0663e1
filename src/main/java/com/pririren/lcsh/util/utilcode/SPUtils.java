/*
 * Wraps one private SharedPreferences file named by SP_NAME behind a single eagerly built
 * instance, fetching the preferences from the application object on every call so the instance
 * itself holds no Context.
 */
package com.pririren.lcsh.util.utilcode;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririren.lcsh.MyApplication;

/**
 * SharedPreferences 相关 (同 com.blankj.utilcode.util.SPUtils)
 */
public final class SPUtils {

    private static final String SP_NAME = "spUtils";
    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, so callers cannot tell it apart from a stored
        // empty value.
        return sp().getString(key, "");
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
