/*
 * Logs the dialog's OK choice to analytics under the after-hide category; it does not finish the
 * activity itself.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class AddHideOkListener implements DialogInterface.OnClickListener {

    final AddHideBaseActivity activity;

    AddHideOkListener(AddHideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(activity, "afterhide_GP", "dia_ok");
    }
}
