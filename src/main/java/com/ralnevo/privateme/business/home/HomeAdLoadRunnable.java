/*
 * Runs on the UI thread to load the ad icon into the ad view, hiding the delete control until the
 * icon listener shows it again on success.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.ad.AdData;

final class HomeAdLoadRunnable implements Runnable {
    final HomeAdListener listener;
    final AdData ad;

    HomeAdLoadRunnable(HomeAdListener listener, AdData ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        listener.fragment.setDeleteVisible(false);
        listener.fragment.imageLoader.displayImage(ad.getIconUrl(),
                listener.fragment.adView.adIconView, listener.fragment.displayOptions,
                new AdIconLoadListener(this, ad));
    }
}
