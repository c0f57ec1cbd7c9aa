/*
 * Finishes the given HideInstallDownloadActivity as soon as the dialog this listener is set on is
 * dismissed, by any means.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    final HideInstallDownloadActivity activity;

    FinishOnDismissListener(HideInstallDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
