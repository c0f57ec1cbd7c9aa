package com.ralnevo.update;

import android.content.SharedPreferences;

import com.ralnevo.sdk.AppPrefsProvider;
import com.ralnevo.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The latest version offered by the update server, as parsed from its answer:
 * {"versionCode":2,"versionName":"1.1","formatVersion":1,"message":"...","downloadUrl":"http://...","gpUrl":""}
 * formatVersion is the update type: 1 optional, 2 recommended, 3 forced.
 * The values are kept in the update SDK's preferences and read back by load().
 */
public class UpdatePrefs {
    private static final String TAG = "UpdatePrefs";

    private static int versionCode;
    private static String versionName;
    private static int formatVersion;
    private static String message;
    private static String downloadUrl;
    private static String gpUrl;
    private static int ignoreVersion;

    public static void load() {
        SharedPreferences prefs = AppPrefsProvider.getPreferences();
        versionCode = prefs.getInt("update_version_code", 0);
        versionName = prefs.getString("update_version_name", "");
        formatVersion = prefs.getInt("update_format_version", 0);
        message = prefs.getString("update_message", "");
        downloadUrl = prefs.getString("update_download_url", "");
        gpUrl = prefs.getString("update_gp_url", "");
        ignoreVersion = prefs.getInt("update_ignore_version", 0);
    }

    public static boolean parseResponse(String json) {
        try {
            JSONObject record = new JSONObject(json);
            versionCode = record.getInt("versionCode");
            versionName = record.optString("versionName");
            formatVersion = record.optInt("formatVersion", 1);
            message = record.optString("message");
            downloadUrl = record.optString("downloadUrl");
            gpUrl = record.optString("gpUrl");
        } catch (JSONException e) {
            Logger.error(TAG, "bad update response: " + json);
            return false;
        }

        AppPrefsProvider.getPreferences().edit()
                .putInt("update_version_code", versionCode)
                .putString("update_version_name", versionName)
                .putInt("update_format_version", formatVersion)
                .putString("update_message", message)
                .putString("update_download_url", downloadUrl)
                .putString("update_gp_url", gpUrl)
                .apply();
        return true;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static int getFormatVersion() {
        return formatVersion;
    }

    public static String getMessage() {
        return message;
    }

    public static String getDownloadUrl() {
        return downloadUrl;
    }

    public static String getGpUrl() {
        return gpUrl;
    }

    public static int getIgnoreVersion() {
        return ignoreVersion;
    }

    public static void setIgnoreVersion(int version) {
        ignoreVersion = version;
        AppPrefsProvider.getPreferences().edit().putInt("update_ignore_version", version).apply();
    }
}
