/*
 * Handles a dialog's negative button for HideInstallDownloadActivity by logging analytics and then
 * finishing the activity.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class HideInstallNoListener implements DialogInterface.OnClickListener {

    final HideInstallDownloadActivity activity;

    HideInstallNoListener(HideInstallDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(activity, "creatbymarket", "diano");
        // The events logged depend on whether the activity was reached from home; one shared event
        // is always logged first, and the activity finishes either way.
        if (activity.isLastActivityHome) {
            Analytics.logEvent(activity, "hidedia_GP", "pm_no");
        } else {
            Analytics.logEvent(activity, "hidedia_GP", "out_no");
            Analytics.logEvent(activity, "hidedia_GP", "market_no");
            Analytics.logEvent(activity, "laterhidegp", "later");
        }
        activity.finish();
    }
}
