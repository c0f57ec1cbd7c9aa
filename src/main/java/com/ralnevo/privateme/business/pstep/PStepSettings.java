package com.ralnevo.privateme.business.pstep;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.os.Build;
import android.provider.Settings;

import com.ralnevo.privateme.business.util.ManufacturerUtils;

/**
 * The floating-window (overlay) permission that the floating ball and the launch overlay need.
 */
public class PStepSettings {
    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW, which MIUI enforces before Android 6.0 */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean hasFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && ManufacturerUtils.isXiaomi()) {
            try {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                Object mode = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class)
                        .invoke(appOps, OP_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName());
                return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
            } catch (Exception e) {
                return true;
            }
        }
        return true;
    }

    /** whether the user has to grant the permission by hand on this device */
    public static boolean isRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || ManufacturerUtils.isXiaomi();
    }

    public static boolean isPassed(Context context) {
        return hasFloatPermission(context);
    }
}
