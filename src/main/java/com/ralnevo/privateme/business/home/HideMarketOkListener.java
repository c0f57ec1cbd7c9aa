/*
 * Handles the positive button of the market installer dialog: logs it under its own event
 * category, closes the dialog if it is showing, then finishes the activity.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class HideMarketOkListener implements DialogInterface.OnClickListener {

    final HideMarketInstallerActivity activity;

    HideMarketOkListener(HideMarketInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(activity, "creatover", "diaok");
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        activity.finish();
    }
}
