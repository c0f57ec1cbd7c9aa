package com.ralnevo.privateme.client;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import com.ralnevo.privateme.client.local.LocalPackageManager;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.helper.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * Follows the app's own activities (registered by PrivateApp) and speaks for the clones as a whole.
 */
public class ClientController implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ClientController";
    private static final ClientController INSTANCE = new ClientController();

    private WeakReference<Activity> lastActivity = new WeakReference<>(null);
    private int startedActivities;

    public static ClientController getInstance() {
        return INSTANCE;
    }

    public static ClientController get() {
        return INSTANCE;
    }

    /** The activity of this app that was resumed last, while it lives. */
    public Activity getLastActivity() {
        return lastActivity.get();
    }

    /** Whether one of this app's own activities is on screen. */
    public boolean isPmForeground() {
        return startedActivities > 0;
    }

    public void killAllApps() {
        for (AppSetting setting : ClientManager.getInstance().getAllAppSettings()) {
            LocalPackageManager.getInstance().killApp(setting.packageName, 0);
        }
    }

    public static void handleBinderDied() {
        Logger.error(TAG, "binder of the clone service died");
    }

    public static void onServiceUnavailable() {
        Logger.error(TAG, "clone service unavailable");
    }

    public static void onRemoteException(RemoteException e) {
        Logger.error(TAG, "remote exception: %s", e);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lastActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (lastActivity.get() == activity) {
            lastActivity.clear();
        }
    }
}
