/*
 * Singleton over one private SharedPreferences file named driver_sp. init must run before any
 * getter or setter, because sp stays null until then. Writes use apply, so the in-memory value
 * changes at once and the disk write happens in the background.
 */
package com.garnevex.driver.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装, 应用启动时 init
 */
public class SpUtil {

    private static final SpUtil instance = new SpUtil();
    private SharedPreferences sp;

    public static SpUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Uses the application context, so passing an activity does not keep that activity alive.
        sp = context.getApplicationContext().getSharedPreferences("driver_sp", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as an empty string, not null.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
