package com.ralnevo.privateme.server.am;

import com.ralnevo.privateme.PrivateApp;

/**
 * Packages that cannot be cloned: the app itself.
 */
public class PackageFilter {

    public static boolean isExcluded(String packageName) {
        return PrivateApp.getInstance().getPackageName().equals(packageName);
    }
}
