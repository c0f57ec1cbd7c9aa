package com.ralnevo.privateme.helper.proto;

/**
 * One cloned app as the clone registry keeps it.
 */
public class AppSetting {
    public String packageName;
    public String apkPath;
    public String libPath;
    public boolean dependSystem;
    public boolean hidden;
    public boolean locked;
    public boolean removed;
    public boolean suggested;
    public String suggestReason;
    /** Sort key of the home list (ascending). */
    public long timestamp;
    /** Rank handed to ClientManager.updateAppSettings when the user reorders the list. */
    public long time;

    @Override
    public String toString() {
        return "AppSetting{" + packageName + ", apk: " + apkPath + ", timestamp: " + timestamp + "}";
    }
}
