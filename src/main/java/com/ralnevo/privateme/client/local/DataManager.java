package com.ralnevo.privateme.client.local;

import android.content.Context;

import com.ralnevo.privateme.PrivateApp;

import java.util.Locale;

/**
 * Data stored in one SharedPreferences file per kind of data.
 */
public class DataManager {
    private static DataManager instance;

    public enum DATA_FILES {
        FILE_AD
    }

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void putString(String key, String value, DATA_FILES file) {
        PrivateApp.getInstance().getSharedPreferences(file.name().toLowerCase(Locale.ENGLISH), Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue, DATA_FILES file) {
        return PrivateApp.getInstance().getSharedPreferences(file.name().toLowerCase(Locale.ENGLISH), Context.MODE_PRIVATE)
                .getString(key, defValue);
    }
}
