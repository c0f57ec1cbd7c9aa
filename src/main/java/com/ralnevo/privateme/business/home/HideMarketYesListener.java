/*
 * Handles the dialog's yes button. It marks the activity as creating, logs the click, and shows
 * the create-app screen for the activity's app model in the create_loading_ft container.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.sdk.Analytics;

final class HideMarketYesListener implements DialogInterface.OnClickListener {

    final HideMarketInstallerActivity activity;

    HideMarketYesListener(HideMarketInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.creating = true;
        Analytics.logEvent(activity, "creatbymarket", "diayes");
        // The launcher is built once, on the first click, and reused on later clicks.
        if (activity.createAppLauncher == null) {
            activity.createAppLauncher = new CreateAppLauncher(activity, 3);
        }
        activity.createAppLauncher.showCreateApp(R.id.create_loading_ft, activity.appModel,
                CreatePrivateAppView.INSTALLER_ID);
        activity.createAppLauncher.setCreateAppListener(activity);
    }
}
