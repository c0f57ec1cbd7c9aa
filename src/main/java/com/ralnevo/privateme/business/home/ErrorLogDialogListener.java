package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

/**
 * Records an analytics event under the error dialog's category when one of its buttons is clicked;
 * it takes no other action.
 */
final class ErrorLogDialogListener implements DialogInterface.OnClickListener {
    final HomeTabActivity owner;

    ErrorLogDialogListener(HomeTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(owner, "errordia", "error_restarn");
    }
}
