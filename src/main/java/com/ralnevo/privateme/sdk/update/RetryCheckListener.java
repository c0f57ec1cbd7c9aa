/*
 * Retry button of the failed-check dialog: clicking it starts a new update check through
 * AppPrefsProvider and leaves the activity open for the result.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.sdk.AppPrefsProvider;

final class RetryCheckListener implements DialogInterface.OnClickListener {
 final UpdateActivity activity;
 RetryCheckListener(UpdateActivity activity) {
   this.activity = activity;
 }
 @Override
 public void onClick(DialogInterface dialog, int which)
 {
   AppPrefsProvider.checkUpdate();
 }
}
