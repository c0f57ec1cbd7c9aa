// Stand-in for the clone engine's package and activity manager (the app-virtualization
// engine is not part of this project). A clone is the system-installed app itself: its
// package info comes from the system (for a clone made from an APK file that the system has
// not installed, from that file), a launch starts the app's own launch intent and
// reports the outcome through LaunchStateManager's broadcast, and running state and
// processes are the system's running processes of the cloned package.
package com.ralnevo.privateme.client.local;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.home.LaunchStateManager;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.helper.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalPackageManager {
    private static final String TAG = "LocalPackageManager";
    private static final LocalPackageManager INSTANCE = new LocalPackageManager();

    public static LocalPackageManager getInstance() {
        return INSTANCE;
    }

    public static LocalPackageManager get() {
        return INSTANCE;
    }

    /** The clone's package info, or null when the package is not cloned. */
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        if (!ClientManager.getInstance().isAppInstalled(packageName)) {
            return null;
        }
        try {
            return PrivateApp.getApp().getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            // cloned from an APK file that the system has not installed: read the clone's stored APK
            String apkPath = ClientManager.getInstance().getAppSetting(packageName).apkPath;
            PackageInfo archive = PrivateApp.getApp().getPackageManager().getPackageArchiveInfo(apkPath, flags);
            if (archive != null) {
                archive.applicationInfo.sourceDir = apkPath;
                archive.applicationInfo.publicSourceDir = apkPath;
            }
            return archive;
        }
    }

    public List<AppSetting> getAppSettings(int userId) {
        return ClientManager.getInstance().getAllAppSettings();
    }

    public void initPackage(String packageName, int userId) {
    }

    public void launch(Intent intent, int userId) {
        LaunchStateManager state = LaunchStateManager.getInstance();
        if (intent == null) {
            state.sendLaunchFail();
            return;
        }
        final String packageName = intent.getComponent() != null
                ? intent.getComponent().getPackageName() : intent.getPackage();
        state.setLaunchingPackage(packageName);
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PrivateApp.getApp().startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.error(TAG, "launch failed: %s", e);
            state.sendLaunchFail();
            return;
        }
        state.sendLaunchSuccess();
        // the clone came up: clear its crash mark once the caller has set it
        TaskExecutor.runOnMainThread(() -> LaunchStateManager.getInstance().clearCrashRecord(packageName));
    }

    public void startActivity(Intent intent, int userId) {
        launch(intent, userId);
    }

    /** Which clone is in front inside the sandbox: none without one. */
    public String getForegroundPackage(int userId) {
        return null;
    }

    public void setAppState(String packageName, int state) {
    }

    public boolean isAppRunning(String packageName, int userId) {
        return !processesOf(packageName).isEmpty();
    }

    public boolean isAppVisible(String packageName, int userId) {
        for (RunningAppProcessInfo p : processesOf(packageName)) {
            if (p.importance <= RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                return true;
            }
        }
        return false;
    }

    public void killApp(String packageName, int userId) {
        activityManager().killBackgroundProcesses(packageName);
    }

    /** The system's running processes of the cloned packages. */
    public List<RunningAppProcessInfo> getRunningAppProcesses() {
        List<RunningAppProcessInfo> result = new ArrayList<>();
        List<RunningAppProcessInfo> all = activityManager().getRunningAppProcesses();
        if (all == null) {
            return result;
        }
        ClientManager cm = ClientManager.getInstance();
        for (RunningAppProcessInfo p : all) {
            if (p.pkgList == null) {
                continue;
            }
            for (String pkg : p.pkgList) {
                if (cm.isAppInstalled(pkg)) {
                    result.add(p);
                    break;
                }
            }
        }
        return result;
    }

    private List<RunningAppProcessInfo> processesOf(String packageName) {
        List<RunningAppProcessInfo> result = new ArrayList<>();
        for (RunningAppProcessInfo p : getRunningAppProcesses()) {
            if (Arrays.asList(p.pkgList).contains(packageName)) {
                result.add(p);
            }
        }
        return result;
    }

    private ActivityManager activityManager() {
        return (ActivityManager) PrivateApp.getApp().getSystemService(Context.ACTIVITY_SERVICE);
    }
}
