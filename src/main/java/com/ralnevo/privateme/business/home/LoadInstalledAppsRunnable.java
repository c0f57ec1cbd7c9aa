/*
 * Builds the list of apps offered for adding and posts it to the UI thread. It reads all installed
 * packages and filters them. Each remaining package is wrapped in an unselected AppModel, flagged
 * unsupported when RuleManager says it needs replacement. The adapter groups the models into
 * sectioned items, and ApplyAppListRunnable applies both lists.
 */
package com.ralnevo.privateme.business.home;

import android.content.pm.PackageInfo;

import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.rules.RuleManager;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.helper.utils.PackageHelper;
import com.ralnevo.privateme.server.am.PackageFilter;

import java.util.ArrayList;
import java.util.List;

final class LoadInstalledAppsRunnable implements Runnable {
    final AddHideAppActivity owner;

    LoadInstalledAppsRunnable(AddHideAppActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final List<PackageInfo> infoList = owner.getPackageManager().getInstalledPackages(0);
        final List<AppModel> appList = new ArrayList<>();
        String blackPackage = ClientManager.getInstance().getHostPackageName();
        MarketHelper.preload();
        for (PackageInfo info : infoList) {
            // A package is skipped if it is the host package, already installed per ClientManager,
            // not launchable per PackageHelper, or excluded by PackageFilter.
            if (blackPackage.equals(info.packageName)
                    || ClientManager.getInstance().isAppInstalled(info.packageName)
                    || !PackageHelper.isLaunchable(owner, info.packageName)
                    || PackageFilter.isExcluded(info.packageName)) {
                continue;
            }
            AppModel am = new AppModel(info);
            am.unsupported = RuleManager.needsReplacement(am);
            am.selected = false;
            appList.add(am);
        }
        // Grouping is done here, before posting, so the UI thread only swaps in ready lists.
        List<HomeItem> items = owner.adapter.buildSectionedItems(appList);
        TaskExecutor.runOnUiThread(new ApplyAppListRunnable(this, appList, items));
    }
}
