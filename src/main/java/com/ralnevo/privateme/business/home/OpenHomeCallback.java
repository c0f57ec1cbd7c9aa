/*
 * When the dismissable view closes, starts the home tab screen from the hide-install download
 * activity and logs an analytics event; the activity itself is not finished here.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;

import com.ralnevo.privateme.business.view.DismissCallback;
import com.ralnevo.privateme.sdk.Analytics;

final class OpenHomeCallback implements DismissCallback {

    final HideInstallDownloadActivity activity;

    OpenHomeCallback(HideInstallDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Intent intent = new Intent(activity, HomeTabActivity.class);
        activity.startActivity(intent);
        Analytics.logEvent(activity, "afterhide_GP", "toast_home");
    }

}
