/*
 * Dialog button handler that opens the update page for its stored update type, logs an
 * "updatedia"/"yes" analytics event, then finishes the activity.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class UpdateAcceptListener implements DialogInterface.OnClickListener {
      final UpdateActivity activity;
      /**
       * Passed unchanged to openUpdatePage, where the Google Play and download handlers pass 0 and
       * 1 directly.
       */
      final int updateType;
      UpdateAcceptListener(UpdateActivity activity, int updateType) {
        this.activity = activity;
        this.updateType = updateType;
      }
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        activity.updateTracker.openUpdatePage(updateType);
        Analytics.logEvent(activity.getApplicationContext(), "updatedia", "yes");
        activity.finish();
      }
    }
