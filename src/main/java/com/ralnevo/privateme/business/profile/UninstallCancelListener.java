package com.ralnevo.privateme.business.profile;

import android.content.DialogInterface;

final class UninstallCancelListener implements DialogInterface.OnClickListener {

    final PreventUninstallActivity activity;

    UninstallCancelListener(PreventUninstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }
}
