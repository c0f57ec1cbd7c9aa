/*
 * Dialog button handler that cancels the update tracker's pending check first and then closes the
 * owning update activity.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

final class CheckCancelListener implements DialogInterface.OnClickListener {
 final UpdateActivity activity;
 CheckCancelListener(UpdateActivity activity) {
   this.activity = activity;
 }
 @Override
 public void onClick(DialogInterface dialog, int which)
 {
   activity.updateTracker.cancelCheck();
   activity.finish();
 }
}
