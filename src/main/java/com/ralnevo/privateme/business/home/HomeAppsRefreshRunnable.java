/*
 * Rebuilds the home grid from a freshly loaded app list. It hides the spinner, replaces the
 * fragment's model list, appends tool and ad tiles in a fixed order and refreshes the adapter. On
 * the first load only, it tells a hosting HomeTabActivity that apps are loaded.
 */
package com.ralnevo.privateme.business.home;

import android.view.View;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.ad.AdManager;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.pstep.SpeedUpActivity;
import com.ralnevo.privateme.sdk.Analytics;

import java.util.List;

final class HomeAppsRefreshRunnable implements Runnable {
    final HomeFragment fragment;
    final List apps;

    HomeAppsRefreshRunnable(HomeFragment fragment, List apps) {
        this.fragment = fragment;
        this.apps = apps;
    }

    @Override
    public void run() {
        if (fragment.loadingProgress != null) {
            fragment.loadingProgress.setVisibility(View.GONE);
        }
        // Clearing and refilling keeps the same list instance in the adapter. If apps were
        // fragment.appModels itself, clear would empty both.
        fragment.appModels.clear();
        fragment.appModels.addAll(apps);
        fragment.appAdapter.setAppModels(fragment.appModels);
        // The order of the addItem calls sets the tile order after the apps: speed-up tool, then
        // the optional ad-icon tool, then the ad slot.
        fragment.appAdapter.addItem(new ToolItem(SpeedUpActivity.createHomeIntent(),
                fragment.getAppResources().getDrawable(
                        R.mipmap.ic_step_speedup),
                fragment.getAppResources().getString(R.string.pstep_speedup)));
        fragment.appAdapter.setAdViewBindListener(fragment);
        com.ralnevo.privateme.ad.AdItem blueWaveEntry = AdManager.getInstance()
                .getAdIcon(AdConfig.AdType.HOME_APP);
        // The ad-icon tile and its pw_show event appear only when the icon resource id is positive
        // and the title is non-null.
        if (blueWaveEntry != null && blueWaveEntry.getIconRes() > 0
                && blueWaveEntry.getTitle() != null) {
            fragment.appAdapter.addItem(new ToolItem(blueWaveEntry,
                    fragment.getAppResources().getDrawable(
                            blueWaveEntry.getIconRes()
                    ), blueWaveEntry.getTitle()));
            Analytics.logEvent(fragment.getAppContext(),
                    "adclick_bg", "pw_show");
        }

        fragment.appAdapter.addItem(new AdItem(
                AdConfig.AdType.HOME_APP));

        fragment.appAdapter.refresh();
        TaskExecutor.execute(new LoadAdTimerRunnable(this));

        // Clearing initialized makes onAppsLoaded fire once per fragment, even if this runnable
        // runs on every reload.
        if (fragment.initialized) {
            fragment.initialized = false;
            BaseActivity activity = fragment.getBaseActivity();
            if (activity instanceof HomeTabActivity) {
                ((HomeTabActivity)activity).onAppsLoaded();
            }
        }
    }
}
