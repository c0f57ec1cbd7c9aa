/*
 * Google Play button of the update dialog: opens the update page with argument 0, then exits the
 * app and finishes the UpdateActivity, in that order.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.privateme.PrivateApp;

final class UpdateGooglePlayOptionListener implements DialogInterface.OnClickListener {
final UpdateActivity activity;
UpdateGooglePlayOptionListener(UpdateActivity activity) {
  this.activity = activity;
}
@Override
public void onClick(DialogInterface dialog, int id)
{
  activity.updateTracker.openUpdatePage(0);
  PrivateApp.getInstance().exitApp();
  activity.finish();
}
}
