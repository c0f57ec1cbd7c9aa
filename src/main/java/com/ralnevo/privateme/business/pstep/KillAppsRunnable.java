/*
 * Kills background apps and then runs a cleanup, leaving both results on the activity that the
 * parent runnable points to. Each installed app is checked for being running, visible and
 * whitelisted before anything is killed.
 */
package com.ralnevo.privateme.business.pstep;

import com.ralnevo.privateme.business.settings.process.BoostWhiteListPrefs;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.client.local.LocalPackageManager;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.helper.utils.Logger;

final class KillAppsRunnable implements Runnable {
    final LayoutReadyRunnable parent;

    KillAppsRunnable(LayoutReadyRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        for (AppSetting app : ClientManager.getInstance().getInstalledApps()) {
            boolean running = LocalPackageManager.getInstance().isAppRunning(app.packageName, 0);
            boolean visible = LocalPackageManager.getInstance().isAppVisible(app.packageName, 0);
            boolean wl = BoostWhiteListPrefs.isWhiteListed(app.packageName);

            Logger.debug(SpeedUpActivity.logTag, "killPkg %s, isAppRunning: %s, isVisible: %s, isWhitePkg: %s.", app.packageName, running, visible, wl);

            // Apps that are visible or whitelisted are skipped even when running. appsKilled
            // becomes true on the first kill, and nothing here sets it back to false.
            if (running && !visible && !wl) {
                Logger.debug(SpeedUpActivity.logTag, "real killPkg: %s.", app.packageName);
                LocalPackageManager.getInstance().killApp(app.packageName, 0);
                parent.activity.appsKilled = true;
            }
        }

        // This runs after every app has been checked; showCleanResult later reads cleanedSize.
        parent.activity.cleanedSize = parent.activity.boostManager.tryClean();
    }
}
