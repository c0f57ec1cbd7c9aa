package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.sdk.AppPrefsProvider;

final class StopUpdateListener implements DialogInterface.OnClickListener {
 final UpdateActivity activity;
 StopUpdateListener(UpdateActivity activity) {
   this.activity = activity;
 }
 @Override
 public void onClick(DialogInterface dialog, int which)
 {
   AppPrefsProvider.checkUpdate();
 }
}
