package com.ralnevo.common;

/**
 * What the screens show of the update SDK (com.ralnevo.sdk.AppPrefsProvider): the red dots that
 * point at a newer version.
 */
public class UpdateTips {
    private static boolean updateAvailable;

    /** Reads again whether the update server offers a newer version (HomeTabActivity.onResume). */
    public static void refresh() {
        updateAvailable = com.ralnevo.sdk.AppPrefsProvider.isUpdateAvailable();
    }

    /** Whether the navigation logo shows its red dot for the upgrade item. */
    public static boolean isNavigationTipShown() {
        return updateAvailable;
    }

    /** Whether the upgrade item of the profile shows its red dot. */
    public static boolean isUpgradeTipShown() {
        return updateAvailable;
    }
}
