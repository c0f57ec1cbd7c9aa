/*
 * Dialog button handler that just finishes the owning update activity, leaving the update tracker
 * untouched and ignoring the dialog and button.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

final class NoUpdateDismissListener implements DialogInterface.OnClickListener {
 final UpdateActivity activity;
 NoUpdateDismissListener(UpdateActivity activity) {
   this.activity = activity;
 }
 @Override
 public void onClick(DialogInterface dialog, int which)
 {
   activity.finish();
 }
}
