package com.ralnevo.privateme.ad;

import com.ralnevo.privateme.business.home.ShareWindowListener;

/**
 * <br>ClassName:   {@link AdHost}
 * <br>Description: the place an ad is shown in: passes the ad's results to its listener,
 * and opens the share window for a clicked share ad.
 */
public class AdHost {
    public ShareWindowListener activity;
    private AdListener listener;
    volatile boolean loading;

    public AdHost() {
    }

    AdHost(AdListener listener) {
        this.listener = listener;
    }

    void onAdResult(boolean success, AdData adData) {
        loading = false;
        if (listener != null) {
            listener.onAdLoaded(success, adData);
        }
    }

    void onRefreshRequested() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
