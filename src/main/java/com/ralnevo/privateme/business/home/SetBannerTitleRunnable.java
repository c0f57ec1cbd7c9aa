/*
 * Copies the ad's title into the banner's title view; because it touches a view, it must run on
 * the UI thread.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.ad.AdData;

final class SetBannerTitleRunnable implements Runnable {
    final BannerAdView banner;
    final AdData adData;

    SetBannerTitleRunnable(BannerAdView banner, AdData adData) {
        this.banner = banner;
        this.adData = adData;
    }

    @Override
    public void run() {
        banner.bannerTitle.setText(adData.getTitle());
    }
}
