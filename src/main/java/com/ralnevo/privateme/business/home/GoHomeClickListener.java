/*
 * Answers the home button of the after-hide dialog by starting HomeTabActivity from the add-hide
 * activity and logging the choice; it does not finish that activity itself.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralnevo.privateme.sdk.Analytics;

final class GoHomeClickListener implements DialogInterface.OnClickListener {

    final AddHideBaseActivity activity;

    GoHomeClickListener(AddHideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity,
                HomeTabActivity.class);
        activity.startActivity(intent);
        Analytics.logEvent(activity, "afterhide_GP", "dia_home");
    }
}
