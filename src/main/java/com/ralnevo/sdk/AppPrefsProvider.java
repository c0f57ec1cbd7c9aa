/*
 * Keeps the SDK's process-wide settings in static fields filled by init, and fronts the update
 * engine. init must run first: it stores the application context, app id, channel and flags, opens
 * the private preferences file that the update code uses for its timestamps, and registers a
 * broadcast receiver. initUpdateEngine then creates the single UpdateManager and runs an automatic
 * check. checkUpdate, shouldShowUpdate and isUpdateAvailable forward to that manager and return
 * nothing useful before it exists.
 */
package com.ralnevo.sdk;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.ralnevo.util.Logger;

public class AppPrefsProvider {
    private static SharedPreferences preferences;
    private static String appId;
    private static Context context;
    private static String channel;
    private static boolean staging;
    private static EventListener listener;
    private static boolean testServer = false;

    public static void init(Context context, String appId, String channel, int logLevel,
                            EventListener listener, boolean testServer) {
        // With a null context nothing is stored, so getPreferences and getContext keep returning
        // null for later callers.
        if (null == context) {
            Logger.error("TrigAgent", "Context can not be null!");
            return;
        }

        // The application context is kept instead of the caller's, so the static field outlives
        // any activity passed in.
        AppPrefsProvider.context = context.getApplicationContext();
        AppPrefsProvider.appId = appId;
        // Staging is set when the app id equals a fixed placeholder id, ignoring case;
        // UpdateManager reads it to decide how to use the market app.
        AppPrefsProvider.staging = "YOUR_STAGING_APP_ID".equalsIgnoreCase(appId);
        AppPrefsProvider.channel = channel;
        AppPrefsProvider.listener = listener;
        AppPrefsProvider.testServer = testServer;

        AppPrefsProvider.preferences = AppPrefsProvider.context.getSharedPreferences("trigsdk", Context.MODE_PRIVATE);

        Logger.setLevel(logLevel);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // One receiver covers connectivity changes, unlock, screen-on and finished downloads,
        // registered on the application context.
        AppPrefsProvider.context.registerReceiver(new UpdateReceiver(), filter);
    }

    public static void initUpdateEngine(UpdateListener listener, String title, String description) {
        // Only the first call creates and initialises the manager; later calls are ignored even
        // with a different listener or texts.
        if (null == updateManager) {
            try {
                updateManager = UpdateManager.getInstance();
                AppPrefsProvider.updateManager.init(listener, title, description);

                updateManager.checkForUpdate(false);
            } catch (Exception e) {
                Logger.error("TrigAgent", "exception in initUpdateEngine()");
                e.printStackTrace();
            }
        }
    }

    public static void checkUpdate() {
        try {
            if (null != updateManager) {
                updateManager.checkForUpdate(true);
            } else {
                // Thrown only to reach the catch below, which logs it, so calling before
                // initUpdateEngine does nothing beyond a log line.
                throw new RuntimeException("sUpdateManager is null, did you call startUpdateService()?");
            }
        } catch (Exception e) {
            Logger.error("TrigAgent", "exception in checkUpdate()");
        }
    }

    /**
     * Null until initUpdateEngine succeeds.
     */
    static UpdateManager updateManager;

    public static boolean shouldShowUpdate() {
        if (null != updateManager) {
            return updateManager.showUpdateDialog();
        }
        return false;
    }

    public static boolean isUpdateAvailable() {
        if (null != updateManager) {
            return updateManager.isUpdateAvailable();
        }
        return false;
    }


    public static void release() {
    }

    public static void reportEvent(String category, String action) {
        // Events are dropped when init got no listener.
        if (listener != null) {
            listener.onEvent(category, action);
        }
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isStagingApp(){
        return staging;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isTestServer() {
        return testServer;
    }
}
