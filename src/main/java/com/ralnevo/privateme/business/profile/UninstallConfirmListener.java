package com.ralnevo.privateme.business.profile;

import android.content.DialogInterface;

import com.ralnevo.privateme.sdk.Analytics;

final class UninstallConfirmListener implements DialogInterface.OnClickListener {

    final PreventUninstallActivity activity;

    UninstallConfirmListener(PreventUninstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
        activity.uninstallApp();
        Analytics.logEvent(activity, "uninstallprotect", "uninstall_yes");
    }
}
