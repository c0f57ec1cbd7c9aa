package com.ralnevo.privateme.client.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnevo.privateme.PrivateApp;

/**
 * The app's own settings and counters, kept in SharedPreferences. Missing values read as
 * false, 0 or null.
 */
public class LocalPrefs {
    private static LocalPrefs instance;

    /**
     * The preferences of the running app (the system keeps one instance per file).
     */
    private static SharedPreferences prefs() {
        return PrivateApp.getInstance().getSharedPreferences("local_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized LocalPrefs getInstance() {
        if (instance == null) {
            instance = new LocalPrefs();
        }
        return instance;
    }

    public static LocalPrefs get() { return getInstance(); }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Remembers the package being launched; null when the launch is over.
     */
    public void setLaunching(String packageName) {
        putString("key_launching_package", packageName);
    }
}
