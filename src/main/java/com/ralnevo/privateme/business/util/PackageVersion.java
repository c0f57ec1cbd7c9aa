package com.ralnevo.privateme.business.util;

/**
 * Versions of apps that need special handling when cloned. No app is known to be one.
 */
public class PackageVersion {

    public static boolean isLegacyVersion(String packageName) {
        return false;
    }
}
