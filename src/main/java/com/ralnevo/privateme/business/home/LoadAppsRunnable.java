/*
 * Builds the home app list: when no recommended apps were ever created and none are visible, it
 * creates them first, then gathers the home app models and hands them to the fragment, logging
 * each stage's time.
 */
package com.ralnevo.privateme.business.home;

import android.os.SystemClock;

import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.helper.utils.Logger;

import java.util.List;

final class LoadAppsRunnable implements Runnable {
    final HomeFragment fragment;

    LoadAppsRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        long startTs = SystemClock.elapsedRealtime();
        // Both checks must hold: if recommended apps were created before, or any app is already
        // visible, this step is skipped.
        if (!fragment.hasCreatedRecommended() && HomeAdapter.countVisibleApps() <= 0) {
            Logger.debug(HomeFragment.TAG, "startLoadApps, install recommend apps.");
            fragment.createRecommendedApps();
        }

        long loadTs = SystemClock.elapsedRealtime();
        List<AppModel> apps = HomeAdapter.getHomeAppModels(null, true);
        long getMs = SystemClock.elapsedRealtime() - loadTs;
        Logger.debug(HomeFragment.TAG, "startLoadApps, getHomeAppModels cost: %d", getMs);
        fragment.updateAppList(apps);

        long endTs = SystemClock.elapsedRealtime();
        Logger.debug(HomeFragment.TAG, "startLoadApps cost: %d", (endTs - startTs));
    }
}
