/*
 * Reacts to a finished home ad icon download by revealing the icon, setting the ad title,
 * registering the ad's item view with the ad manager and showing the delete control, then logging
 * a show event. It reaches the fragment through the load task and its listener.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.ad.AdData;
import com.ralnevo.privateme.ad.AdManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ralnevo.privateme.sdk.Analytics;

final class AdIconLoadListener implements ImageLoadingListener {
    final HomeAdLoadRunnable loadTask;
    final AdData ad;

    AdIconLoadListener(HomeAdLoadRunnable loadTask, AdData ad) {
        this.loadTask = loadTask;
        this.ad = ad;
    }

    /**
     * Only completion is acted on; start, failure and cancel leave the views as they were.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The ad view can be gone by the time the image arrives; the UI updates are skipped then,
        // but the show event below is still logged.
        if (loadTask.listener.fragment.adView != null) {
            loadTask.listener.fragment.adView.adIconView.setAdIconVisibility(true);
            loadTask.listener.fragment.adView.titleView.setText(ad.getTitle());
            AdManager.getInstance().registerAdView(AdConfig.AdType.HOME_APP,
                    loadTask.listener.fragment.adView.itemView);
            loadTask.listener.fragment.setDeleteVisible(true);
        }

        {
            Analytics.logEvent(loadTask.listener.fragment.getAppContext(), "adclick", "home_icon_show");
        }
    }
}
