/*
 * Dismiss handler that finishes the owning activity whenever the dialog closes, whichever way it
 * was dismissed.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

final class UpdateDismissListener implements DialogInterface.OnDismissListener {
final UpdateActivity activity;
  UpdateDismissListener(UpdateActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onDismiss(DialogInterface dialog)
  {
	  // Any throwable from finish is swallowed, so dismissing the dialog never propagates an
	  // error.
	  try{
		  activity.finish();  
	  }catch (Throwable ex){}
  }
}
