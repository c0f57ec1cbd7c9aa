/*
 * Dialog button handler whose only effect is to finish the owning update activity; the dialog and
 * button index are ignored.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

final class NetworkErrorDismissListener implements DialogInterface.OnClickListener {
 final UpdateActivity activity;
 NetworkErrorDismissListener(UpdateActivity activity) {
   this.activity = activity;
 }
 @Override
 public void onClick(DialogInterface dialog, int which)
 {
   activity.finish();
 }
}
