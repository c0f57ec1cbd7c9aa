package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.server.am.AppStatusRegistry;

/**
 * Records that a clone has been opened from home, so its "new" badge is not shown again.
 */
public class AppOpenTracker {

    public static void onAppOpened(AppModel model) {
        LocalPrefs.getInstance().putBoolean(AppStatusRegistry.KEY_OPENED + model.packageName, true);
    }
}
