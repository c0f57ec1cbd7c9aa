/*
 * Forwards broadcasts to a shared update manager: a finished download passes on its id, and any
 * other action asks for an update check.
 */
package com.ralnevo.sdk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {

                // A broadcast without the id extra yields -1, which is still passed on.
                long did = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The manager is a static field that may be unset, so each branch checks it first.
                if (null != AppPrefsProvider.updateManager) {
                    AppPrefsProvider.updateManager.onDownloadComplete(did);
                }
            } else {

                if (null != AppPrefsProvider.updateManager) {
                    AppPrefsProvider.updateManager.checkForUpdate(false);
                }

            }
        }
    }
}
