package com.ralnevo.privateme.business.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.helper.utils.PackageHelper;

public class AppUtil {
    private static final String TAG = "AppUtil";
    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    public static boolean isInstalled(Context context, String packageName) {
        return PackageHelper.isInstalled(context, packageName);
    }

    /**
     * Whether a cloned app is a hidden one, i.e. no longer installed on the system
     * (the callers ask it only for apps in the clone list).
     */
    public static boolean isHiddenApp(Context context, String packageName) {
        return !isInstalled(context, packageName);
    }

    public static boolean isStoreAvailable(Context context) {
        return isInstalled(context, "com.android.vending");
    }

    public static void openInStore(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            PrivateApp.getInstance().startActivity(intent);
            if (packageName.equals(PrivateApp.getInstance().getPackageName())) {
                // rating this app: the hint to tap the stars (util/MarketToastRunnable)
                TaskExecutor.postDelayed(new MarketToastRunnable(PrivateApp.getInstance()), 1000);
            }
        } catch (android.content.ActivityNotFoundException e) {
            Logger.warn(TAG, "openInStore, no market for %s", packageName);
        }
    }

    /**
     * The system-installed app's icon, or null when the package is unknown.
     */
    public static Drawable getAppIcon(String packageName) {
        try {
            return PrivateApp.getInstance().getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The app's icon drawn at the launcher icon size.
     */
    public static Drawable getScaledAppIcon(String packageName) {
        Drawable icon = getAppIcon(packageName);
        if (icon == null) {
            return null;
        }
        int size = PrivateApp.getInstance().getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, size, size);
        icon.draw(canvas);
        return new BitmapDrawable(PrivateApp.getInstance().getResources(), bitmap);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Reached after the clone of a market was started from the loading screen; the clone engine
     * stand-in has nothing to prepare for it.
     */
    public static void scheduleInit(Context context) {
        Logger.debug(TAG, "scheduleInit");
    }

    /**
     * Asks the launcher to put a shortcut to the intent on the home screen.
     */
    public static void addShortcut(Context context, String name, int iconRes, Intent target) {
        Intent intent = new Intent(ACTION_INSTALL_SHORTCUT);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes));
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
        intent.putExtra("duplicate", false);
        context.sendBroadcast(intent);
    }

    public static void createShortcut(Context context, String name, int iconRes, Intent target) { addShortcut(context, name, iconRes, target); }

    public static void setImageFromResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void loadImageResource(ImageView view, int resId) { setImageFromResource(view, resId); }
}
