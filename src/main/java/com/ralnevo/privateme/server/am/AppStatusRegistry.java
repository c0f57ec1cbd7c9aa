package com.ralnevo.privateme.server.am;

import com.ralnevo.privateme.client.local.LocalPrefs;

/**
 * What the app knows about each clone: whether it has been opened yet, and whether it is
 * kept out of the lists.
 */
public class AppStatusRegistry {

    /** LocalPrefs key prefix (+ package name) set to true once a clone has been opened. */
    public static final String KEY_OPENED = "key_app_opened_";

    public static boolean wasOpened(String packageName) {
        return LocalPrefs.getInstance().getBoolean(KEY_OPENED + packageName);
    }

    public static boolean isExcluded(String packageName) {
        return PackageFilter.isExcluded(packageName);
    }
}
