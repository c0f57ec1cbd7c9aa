package com.ralnevo.privateme.helper.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * App log: a tag, a message and, when args are given, String.format arguments.
 */
public class Logger {

    public static void debug(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void warn(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void error(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void d(String tag, String msg, Object... args) { debug(tag, msg, args); }

    public static void i(String tag, String msg, Object... args) { info(tag, msg, args); }

    public static void log(String tag, String msg, Object... args) { debug(tag, msg, args); }

    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (IllegalFormatException e) {
            // a log line must never break the caller
            return msg + " " + Arrays.toString(args);
        }
    }
}
