/*
 * Receives home ad callbacks: a loaded ad is handed to the UI thread to show its icon, and a click
 * logs an event, hides the delete control and requests a fresh ad.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.ad.AdData;
import com.ralnevo.privateme.ad.AdListener;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.sdk.Analytics;

final class HomeAdListener implements AdListener {
    final HomeFragment fragment;

    HomeAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(boolean isSuccess, AdData ad) {
        Logger.info(HomeFragment.TAG, "load ad is sucess:" + isSuccess);
        // A failed load still reaches here; isSuccess is only logged, and just a null ad or
        // missing adapter stops it.
        if (fragment.appAdapter == null || ad == null) {
            return;
        }

        if (fragment.adView != null) {
            TaskExecutor.runOnUiThread(new HomeAdLoadRunnable(this, ad));
        }
    }

    @Override
    public void onAdClicked() {
        Analytics.logEvent(fragment.getAppContext(), "adclick", "home_icon_click");
        fragment.setDeleteVisible(false);
        fragment.loadAd();
    }
}
