/*
 * Dialog button handler that opens the update page with type 1, logs "updatedia"/"download", and
 * finishes; unlike the exiting variant it never calls exitApp.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class UpdateDownloadTrackListener implements DialogInterface.OnClickListener {
final UpdateActivity activity;
UpdateDownloadTrackListener(UpdateActivity activity) {
  this.activity = activity;
}
@Override
public void onClick(DialogInterface dialog, int which)
{
  activity.updateTracker.openUpdatePage(1);
  Analytics.logEvent(activity.getApplicationContext(), "updatedia", "download");
  activity.finish();
}
}
