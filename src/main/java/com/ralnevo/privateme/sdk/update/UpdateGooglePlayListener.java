/*
 * Dialog button handler that opens the update page with type 0, logs an "updatedia"/"gp" analytics
 * event, and finishes the activity.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class UpdateGooglePlayListener implements DialogInterface.OnClickListener {
final UpdateActivity activity;
UpdateGooglePlayListener(UpdateActivity activity) {
  this.activity = activity;
}
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    activity.updateTracker.openUpdatePage(0);
    Analytics.logEvent(activity.getApplicationContext(), "updatedia", "gp");
    activity.finish();
  }
}
