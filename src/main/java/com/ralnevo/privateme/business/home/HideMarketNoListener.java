/*
 * Handles the negative button of the market installer dialog: logs the choice, dismisses the
 * dialog if still showing, and finishes the activity.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class HideMarketNoListener implements DialogInterface.OnClickListener {

    final HideMarketInstallerActivity activity;

    HideMarketNoListener(HideMarketInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(activity, "creatbymarket", "diano");
        // Guards against a missing or already closed dialog before dismissing it.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.finish();
    }
}
