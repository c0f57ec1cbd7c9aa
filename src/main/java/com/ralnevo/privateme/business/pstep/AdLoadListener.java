/*
 * Receives ad callbacks for a SpeedUpActivity. A successful load with data is stored on the
 * activity and then its images are loaded. A click is logged to analytics and closes the activity.
 */
package com.ralnevo.privateme.business.pstep;

import com.ralnevo.privateme.ad.AdData;
import com.ralnevo.privateme.ad.AdListener;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.sdk.Analytics;

final class AdLoadListener implements AdListener {
    final SpeedUpActivity activity;

    AdLoadListener(SpeedUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(boolean success, AdData adData) {
        Logger.debug(SpeedUpActivity.logTag, "onAdLoaded, success: %s, adData: %s", success, adData);
        // A failed load or null data keeps the activity's previous adData and skips image loading.
        if (!success || adData == null) {
            return;
        }

        activity.adData = adData;

        activity.loadAdImages();
    }

    @Override
    public void onAdClicked() {
        Logger.debug(SpeedUpActivity.logTag, "onAdClicked...");

        Analytics.logEvent(activity, "adclick", "boost_click");

        activity.finish();
    }
}
