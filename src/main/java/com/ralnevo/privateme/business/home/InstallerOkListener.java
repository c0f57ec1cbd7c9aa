/*
 * Only logs the ok click of the launcher's dialog to analytics, using the launcher's activity as
 * the context. The dialog itself is not touched here.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class InstallerOkListener implements DialogInterface.OnClickListener {

    final CreateAppLauncher launcher;

    InstallerOkListener(CreateAppLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(launcher.activity, "creatover", "diaok");
    }
}
