// Stand-in for the clone engine's facade (the app-virtualization engine that ran each clone
// in a sandbox is not part of this project). It keeps the clone list (AppSetting records as
// JSON in the app's own SharedPreferences) and answers packages and launch intents from the
// system's package manager; what only a sandbox could tell answers as for none.
package com.ralnevo.privateme.client;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.helper.proto.InstallResult;
import com.ralnevo.privateme.helper.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClientManager {
    private static final String TAG = "ClientManager";
    private static final String PREFS_NAME = "clone_registry";
    private static final String KEY_APPS = "apps";
    /** Install flag: the clone runs the system's APK. */
    private static final int FLAG_DEPEND_SYSTEM = 32;
    /** Install flag: the clone was created as a suggestion. */
    private static final int FLAG_SUGGESTED = 64;

    private static ClientManager sInstance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Map<String, AppSetting> apps = new LinkedHashMap<>();

    ClientManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        load();
    }

    public static synchronized ClientManager getInstance() {
        Context app = PrivateApp.getApp();
        if (sInstance == null || sInstance.context != app) {
            sInstance = new ClientManager(app);
        }
        return sInstance;
    }

    public synchronized InstallResult installPackage(String apkPath, int flags) {
        ApplicationInfo ai = findInstalledApp(apkPath);
        if (ai == null) {
            Logger.error(TAG, "installPackage, no installed package at %s", apkPath);
            return new InstallResult(false, null, "no installed package at " + apkPath);
        }
        AppSetting setting = apps.get(ai.packageName);
        if (setting == null) {
            setting = new AppSetting();
            setting.packageName = ai.packageName;
            setting.timestamp = System.currentTimeMillis();
            apps.put(setting.packageName, setting);
        }
        setting.suggested = (flags & FLAG_SUGGESTED) != 0;
        setting.apkPath = apkPath;
        setting.libPath = ai.nativeLibraryDir;
        setting.dependSystem = (flags & FLAG_DEPEND_SYSTEM) != 0;
        save();
        Logger.debug(TAG, "installPackage, pkg: %s, flags: %d", ai.packageName, flags);
        return new InstallResult(true, ai.packageName, null);
    }

    public InstallResult installApp(String apkPath, int flags) {
        return installPackage(apkPath, flags);
    }

    public synchronized void uninstallApp(String packageName) {
        if (apps.remove(packageName) != null) {
            save();
        }
    }

    public synchronized AppSetting getAppSetting(String packageName) {
        return apps.get(packageName);
    }

    public synchronized List<AppSetting> getAllAppSettings() {
        return new ArrayList<>(apps.values());
    }

    public List<AppSetting> getInstalledApps() {
        return getAllAppSettings();
    }

    /**
     * Stores the order the user dragged the clones into: the caller ranks them with
     * {@code time} counting down along the new order, the home list sorts by
     * {@code timestamp} ascending.
     */
    public synchronized void updateAppSettings(List<AppSetting> settings) {
        long now = System.currentTimeMillis();
        for (AppSetting s : settings) {
            AppSetting setting = apps.get(s.packageName);
            if (setting != null) {
                setting.timestamp = now - s.time;
            }
        }
        List<AppSetting> sorted = new ArrayList<>(apps.values());
        Collections.sort(sorted, new Comparator<AppSetting>() {
            @Override
            public int compare(AppSetting lhs, AppSetting rhs) {
                return lhs.timestamp < rhs.timestamp ? -1 : (lhs.timestamp == rhs.timestamp ? 0 : 1);
            }
        });
        apps.clear();
        for (AppSetting setting : sorted) {
            apps.put(setting.packageName, setting);
        }
        save();
    }

    public synchronized boolean isAppInstalled(String packageName) {
        return packageName != null && apps.containsKey(packageName);
    }

    public boolean isPackageInstalled(String packageName) {
        return isAppInstalled(packageName);
    }

    public boolean isInstalledInClone(String packageName, int userId) {
        return isAppInstalled(packageName);
    }

    public Intent getLaunchIntent(String packageName, int userId) {
        if (!isAppInstalled(packageName)) {
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    public String getHostPackageName() {
        return context.getPackageName();
    }

    /** The engine prepared a clone's code ahead of its first start; a plain app has nothing to do. */
    public void preOptimize(String packageName) throws IOException {
    }

    public boolean shouldCheckUpdate() {
        return true;
    }

    /** Whether a clone user may be accessed; only the sandbox could grant it. */
    public AccessResult checkAccess(int userId, int flags) {
        return new AccessResult(false);
    }

    public static class AccessResult {
        private final boolean granted;

        AccessResult(boolean granted) {
            this.granted = granted;
        }

        public boolean isGranted() {
            return granted;
        }
    }

    private ApplicationInfo findInstalledApp(String apkPath) {
        if (apkPath == null) {
            return null;
        }
        for (ApplicationInfo ai : context.getPackageManager().getInstalledApplications(0)) {
            if (apkPath.equals(ai.sourceDir) || apkPath.equals(ai.publicSourceDir)) {
                return ai;
            }
        }
        // an APK file that the system has not installed (cloned from a file): read from the archive
        PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return archive != null ? archive.applicationInfo : null;
    }

    private void load() {
        String json = prefs.getString(KEY_APPS, null);
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                AppSetting s = new AppSetting();
                s.packageName = o.getString("packageName");
                s.apkPath = o.optString("apkPath", null);
                s.libPath = o.optString("libPath", null);
                s.dependSystem = o.optBoolean("dependSystem");
                s.hidden = o.optBoolean("hidden");
                s.locked = o.optBoolean("locked");
                s.removed = o.optBoolean("removed");
                s.suggested = o.optBoolean("suggested");
                s.suggestReason = o.optString("suggestReason", null);
                s.timestamp = o.optLong("timestamp");
                apps.put(s.packageName, s);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "load, bad clone list: %s", e);
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (AppSetting s : apps.values()) {
                JSONObject o = new JSONObject();
                o.put("packageName", s.packageName);
                o.put("apkPath", s.apkPath);
                o.put("libPath", s.libPath);
                o.put("dependSystem", s.dependSystem);
                o.put("hidden", s.hidden);
                o.put("locked", s.locked);
                o.put("removed", s.removed);
                o.put("suggested", s.suggested);
                o.put("suggestReason", s.suggestReason);
                o.put("timestamp", s.timestamp);
                array.put(o);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "save, %s", e);
        }
        prefs.edit().putString(KEY_APPS, array.toString()).apply();
    }
}
