/*
 * Dialog button handler that opens the update page for its stored type, asks the application to
 * exit, and finishes the activity, with no analytics event.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.privateme.PrivateApp;

final class UpdateChoiceListener implements DialogInterface.OnClickListener {
      final UpdateActivity activity;
      final int updateType;
      UpdateChoiceListener(UpdateActivity activity, int updateType)
      {
        this.activity = activity;
        this.updateType = updateType;
      }
      @Override
      public void onClick(DialogInterface dialog, int id)
      {
    	activity.updateTracker.openUpdatePage(updateType);
        // Called after openUpdatePage, so the page is requested before the app is asked to exit;
        // the activity is still finished afterwards.
        PrivateApp.getInstance().exitApp();
        activity.finish();
      }
    }
