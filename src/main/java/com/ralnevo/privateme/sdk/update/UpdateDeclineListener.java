/*
 * Dialog button handler for declining an update: the tracker publishes the available version, an
 * "updatedia"/"no" event is logged, and the activity finishes.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class UpdateDeclineListener implements DialogInterface.OnClickListener {
      final UpdateActivity activity;
      UpdateDeclineListener(UpdateActivity activity) {
        this.activity = activity;
      }
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        activity.updateTracker.publishAvailableVersion();
        Analytics.logEvent(activity.getApplicationContext(), "updatedia", "no");
        activity.finish();
      }
    }
