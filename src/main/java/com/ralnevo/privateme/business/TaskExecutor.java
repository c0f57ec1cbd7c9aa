package com.ralnevo.privateme.business;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared background pool, or on the main thread through one main-looper Handler.
 */
public final class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runAsync(Runnable task) { execute(task); }

    public static void runInBackground(Runnable task) { execute(task); }

    public static void post(Runnable task) {
        execute(task);
    }

    public static void runOnUiThread(Runnable task) { MAIN_HANDLER.post(task); }

    public static void runOnMainThread(Runnable task) { runOnUiThread(task); }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }

    public static Handler getHandler() {
        return MAIN_HANDLER;
    }

    public static Handler getMainHandler() { return getHandler(); }
}
