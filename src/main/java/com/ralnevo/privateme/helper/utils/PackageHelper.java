package com.ralnevo.privateme.helper.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Questions about the packages installed on the system.
 */
public class PackageHelper {
    private static final String[] SYSTEM_DIRS = {"/system/", "/vendor/", "/product/", "/system_ext/"};

    public static boolean isInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isLaunchable(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * Whether the apk lies in a system partition rather than among the user's apps.
     */
    public static boolean isSystemApp(String apkPath) {
        for (String dir : SYSTEM_DIRS) {
            if (apkPath != null && apkPath.startsWith(dir)) {
                return true;
            }
        }
        return false;
    }
}
