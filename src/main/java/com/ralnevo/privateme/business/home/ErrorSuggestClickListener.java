/*
 * Dialog button handler that only logs an analytics event against the host's activity and takes no
 * other action.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class ErrorSuggestClickListener implements DialogInterface.OnClickListener {

    final UnsupportDialogProxy host;

    ErrorSuggestClickListener(UnsupportDialogProxy host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(host.activity, "errordia", "error_suggestn");
    }

}
