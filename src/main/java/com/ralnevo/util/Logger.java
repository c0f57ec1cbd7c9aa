package com.ralnevo.util;

import android.util.Log;

/**
 * Log of the update SDK; the level is one of android.util.Log's priorities.
 */
public class Logger {
    private static int level = Log.DEBUG;

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static void debug(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (level <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
}
