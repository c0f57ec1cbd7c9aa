package com.ralnevo.privateme.business.home;

import android.view.View;

import java.util.List;

final class ApplyAppListRunnable implements Runnable {
    final LoadInstalledAppsRunnable outer;
    final List apps;
    final List groupedApps;

    ApplyAppListRunnable(LoadInstalledAppsRunnable outer, List apps,
                         List groupedApps) {
        this.outer = outer;
        this.apps = apps;
        this.groupedApps = groupedApps;
    }

    @Override
    public void run() {
        outer.owner.appList.clear();
        outer.owner.appList.addAll(apps);
        outer.owner.adapter.replaceItems(groupedApps);
        outer.owner.progressBar.setVisibility(View.GONE);
    }
}
