package com.ralnevo.privateme.client.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.helper.utils.BitmapUtils;

import java.io.IOException;

/**
 * Per-clone notification settings (the cover shown instead of a clone's notifications),
 * kept by package and user; a null package means the setting for all clones.
 */
public class LocalAppStateManager {
    private static LocalAppStateManager instance;

    /**
     * The preferences of the running app (the system keeps one instance per file).
     */
    private static SharedPreferences prefs() {
        return PrivateApp.getInstance().getSharedPreferences("app_state", Context.MODE_PRIVATE);
    }

    public static synchronized LocalAppStateManager getInstance() {
        if (instance == null) {
            instance = new LocalAppStateManager();
        }
        return instance;
    }

    private static String key(String name, String packageName, int userId) {
        return name + "_" + userId + (packageName == null ? "" : "_" + packageName);
    }

    public boolean isCoverEnabled(String packageName, int userId) {
        return prefs().getBoolean(key("cover_enabled", packageName, userId), false);
    }

    public void setCoverEnabled(boolean enabled, String packageName, int userId) {
        prefs().edit().putBoolean(key("cover_enabled", packageName, userId), enabled).apply();
    }

    public boolean isNotificationShown(String packageName, int userId) {
        return prefs().getBoolean(key("notification_shown", packageName, userId), true);
    }

    public void setNotificationShown(String packageName, boolean shown, int userId) {
        prefs().edit().putBoolean(key("notification_shown", packageName, userId), shown).apply();
    }

    public boolean isCoverConfigured(int userId) {
        return prefs().getBoolean(key("cover_configured", null, userId), false);
    }

    public void setCoverConfigured(boolean configured, int userId) {
        prefs().edit().putBoolean(key("cover_configured", null, userId), configured).apply();
    }

    public String getCoverMessage(String packageName, int userId) {
        return prefs().getString(key("cover_message", packageName, userId), "");
    }

    public void setCoverMessage(String message, String packageName, int userId) {
        prefs().edit().putString(key("cover_message", packageName, userId), message).apply();
    }

    /**
     * The chosen cover icon: a file name under assets/cover, or the host package name for
     * the app's own notification icon (the default).
     */
    public String getCoverIcon(String packageName, int userId) {
        return prefs().getString(key("cover_icon", packageName, userId), PrivateApp.getInstance().getPackageName());
    }

    public void setCoverIcon(String name, String packageName, int userId) {
        prefs().edit().putString(key("cover_icon", packageName, userId), name).apply();
    }

    public Bitmap getCoverIconBitmap(String packageName, int userId) {
        String name = getCoverIcon(packageName, userId);
        if (name.equals(PrivateApp.getInstance().getPackageName())) {
            return BitmapFactory.decodeResource(PrivateApp.getInstance().getResources(), R.mipmap.noti_default_icon);
        }
        try {
            return BitmapUtils.fromAsset(PrivateApp.getInstance(), "cover/" + name);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Unread notifications of a clone; only the clone engine's sandbox could count them.
     */
    public int getUnreadCount(String packageName, int userId) {
        return 0;
    }
}
