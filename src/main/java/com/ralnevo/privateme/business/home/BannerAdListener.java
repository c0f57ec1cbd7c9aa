/*
 * Connects ad events to one BannerAdView: a load draws the ad, and a click resets the view,
 * requests a fresh ad of the same type and logs a click event.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.ad.AdData;
import com.ralnevo.privateme.ad.AdListener;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.sdk.Analytics;

final class BannerAdListener implements AdListener {

    final BannerAdView view;

    final AdConfig.AdType adType;

    BannerAdListener(BannerAdView view, AdConfig.AdType adType) {
        this.view = view;
        this.adType = adType;
    }

    @Override
    public void onAdLoaded(boolean success, AdData ad) {
        // A failed load or a null ad leaves the view unchanged.
        if (success && ad != null) {
            view.loadIconAndBanner(ad);
        }
    }

    @Override
    public void onAdClicked() {
        view.displayDefultImageOnly();
        view.loadAd(adType);
        String analyticsKey = null;
        // Any ad type other than the app-list banner is logged under the home banner key.
        if (AdConfig.AdType.APPLIST_BANNER == adType) {
            analyticsKey = "creat_cli";
        } else {
            analyticsKey = "home_banner_cli";
        }
        if (analyticsKey != null) {
            Analytics.logEvent(view.getContext(), "adclick", analyticsKey);
        }
    }
}
