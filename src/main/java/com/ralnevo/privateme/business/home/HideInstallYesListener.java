/*
 * Handles the confirming button of the hide-install dialog. It logs the choice, starts the create
 * flow for the activity's app model through the activity's CreateAppLauncher with the activity as
 * its listener, then logs whether the user came from the home screen.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.sdk.Analytics;

final class HideInstallYesListener implements DialogInterface.OnClickListener {

    final HideInstallDownloadActivity activity;

    HideInstallYesListener(HideInstallDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(activity, "creatbymarket", "diayes");
        // The launcher is kept on the activity, so later clicks reuse the same instance instead of
        // building a new one.
        if (activity.createAppLauncher == null) {
            activity.createAppLauncher = new CreateAppLauncher(activity, 2);
        }
        activity.createAppLauncher.showCreateApp(R.id.create_loading_ft,
                activity.appModel,
                CreatePrivateAppView.HIDE_INSTALL_DOWN_ID);
        activity.createAppLauncher.setCreateAppListener(activity);

        if (activity.isLastActivityHome) {
            Analytics.logEvent(activity, "hidedia_GP", "pm_yes");
        } else {
            Analytics.logEvent(activity, "hidedia_GP", "out_yes");
            Analytics.logEvent(activity, "hidedia_GP", "market_yes");
        }
    }
}
