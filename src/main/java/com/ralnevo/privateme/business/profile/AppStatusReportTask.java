package com.ralnevo.privateme.business.profile;

import android.content.pm.PackageInfo;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.client.local.LocalAppStateManager;
import com.ralnevo.privateme.client.local.LocalPackageManager;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.sdk.Analytics;

/**
 * Reports how the notifications of each cloned app are handled (shown, hidden or covered).
 */
final class AppStatusReportTask implements Runnable {

    final NotifyReporter reporter;

    AppStatusReportTask(NotifyReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        LocalAppStateManager stateManager = LocalAppStateManager.getInstance();
        for (AppSetting app : ClientManager.getInstance().getInstalledApps()) {
            PackageInfo pkgInfo = LocalPackageManager.getInstance().getPackageInfo(app.packageName, 0, 0);
            if (!NotifyReporter.isApkPresent(pkgInfo)) {
                continue;
            }
            String state;
            if (stateManager.isCoverEnabled(app.packageName, 0)) {
                state = "cover";
            } else if (stateManager.isNotificationShown(app.packageName, 0)) {
                state = "show";
            } else {
                state = "hide";
            }
            Analytics.logEvent(PrivateApp.getInstance(), "notify_" + state, app.packageName);
        }
        Logger.debug(NotifyReporter.TAG, "report end!");
        LocalPrefs.getInstance().putLong("key_notify_mg_report_time", System.currentTimeMillis());
    }
}
