/*
 * Dialog button handler that opens the update page with type 1, asks the application to exit, and
 * finishes the activity; no analytics event is logged.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.privateme.PrivateApp;

final class UpdateDownloadOptionListener implements DialogInterface.OnClickListener {
final UpdateActivity activity;
UpdateDownloadOptionListener(UpdateActivity activity) {
  this.activity = activity;
}
@Override
public void onClick(DialogInterface dialog, int id)
{
  activity.updateTracker.openUpdatePage(1);
  PrivateApp.getInstance().exitApp();
  activity.finish();
}
}
