/*
 * Applies a freshly loaded app list on the UI thread. It swaps the activity's flat list for the
 * new one, gives the grouped entries to the adapter and hides the progress bar.
 */
package com.ralnevo.privateme.business.home;

import android.view.View;

import java.util.List;

final class ApplyAppListRunnable implements Runnable {
    final LoadInstalledAppsRunnable loadTask;
    final List apps;
    final List groupedApps;

    ApplyAppListRunnable(LoadInstalledAppsRunnable loadTask, List apps,
                         List groupedApps) {
        this.loadTask = loadTask;
        this.apps = apps;
        this.groupedApps = groupedApps;
    }

    @Override
    public void run() {
        // Clearing before adding makes this a full replacement, so a repeated load does not
        // duplicate entries.
        loadTask.owner.appList.clear();
        loadTask.owner.appList.addAll(apps);
        loadTask.owner.adapter.replaceItems(groupedApps);
        loadTask.owner.progressBar.setVisibility(View.GONE);
    }
}
