/*
 * Deferred task that requests a new ad for the view's current banner type.
 */
package com.ralnevo.privateme.business.home;

final class LoadAdRunnable implements Runnable {

    final BannerAdView view;

    LoadAdRunnable(BannerAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadAd(view.banner);
    }
}
