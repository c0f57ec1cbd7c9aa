package com.ralnevo.privateme.ad;

import android.view.View;

import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.helper.utils.Logger;

/**
 * <br>ClassName:   {@link AdBase}
 * <br>Description: one ad slot of an ad type: loads the ad and binds it to its view.
 */
public abstract class AdBase {
    final AdType adType;
    Object placementId;
    AdHost host;

    protected AdBase(AdType adType) {
        this.adType = adType;
        this.placementId = getPlacementId(adType);
    }

    protected abstract Long getPlacementId(AdType type);

    protected abstract void loadAd();

    protected abstract void bindView(View adView);

    public void refresh() {
        Logger.debug("AdBase", "refresh %s", adType);
    }

    public synchronized boolean isCacheable() {
        return true;
    }
}
