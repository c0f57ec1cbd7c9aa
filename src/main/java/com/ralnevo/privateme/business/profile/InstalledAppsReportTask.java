package com.ralnevo.privateme.business.profile;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.sdk.Analytics;

import java.util.List;

final class InstalledAppsReportTask implements Runnable {

    final AppInfoReporter reporter;

    InstalledAppsReportTask(AppInfoReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        PackageManager pm = PrivateApp.getInstance().getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        long lastReportTime = LocalPrefs.getInstance().getLong("key_app_info_report_time");

        for (PackageInfo pkg : packages) {
            if (pkg.firstInstallTime > lastReportTime) {
                Analytics.logEvent(PrivateApp.getInstance(), "userinstall", pkg.packageName,
                        2);
            }
        }
        Logger.debug(AppInfoReporter.TAG, "report end!");
        LocalPrefs.getInstance().putLong("key_app_info_report_time", System.currentTimeMillis());
    }

}
