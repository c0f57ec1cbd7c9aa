/*
 * Delivers layout messages from UpdateActivity.onUpdateState back to that activity on the
 * handler's thread, holding it only weakly.
 */
package com.ralnevo.privateme.sdk.update;

import android.os.Handler;
import android.os.Message;

import com.ralnevo.privateme.helper.utils.Logger;

import java.lang.ref.WeakReference;

class UpdateHandler extends Handler {
  /**
   * A weak reference lets the activity be collected while messages are still queued.
   */
  WeakReference<UpdateActivity> activityRef;

  public UpdateHandler(UpdateActivity activity) {
      activityRef = new WeakReference<UpdateActivity>(activity);
  }

  @Override
  public void handleMessage(android.os.Message msg)
  {
    UpdateActivity context = activityRef.get();
    // Messages arriving after the activity was collected are dropped.
    if (context == null)
      return;
    switch (msg.what)
    {
    case 2:
      // state 100 closes the activity
      if (msg.arg1 == 100)
      {
        context.finish();
        return;
      }
      Logger.debug(UpdateActivity.TAG, "MSG_NOTIFY_LAYOUT: type=" + msg.arg1 + "; param=" + msg.arg2);
      context.handleState(msg.arg1, msg.arg2);
      break;
    default:
    }
  }
}
