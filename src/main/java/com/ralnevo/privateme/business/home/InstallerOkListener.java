package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class InstallerOkListener implements DialogInterface.OnClickListener {

    final CreateAppLauncher installerDialog;

    InstallerOkListener(CreateAppLauncher installerDialog) {
        this.installerDialog = installerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(installerDialog.activity, "creatover", "diaok");
    }
}
