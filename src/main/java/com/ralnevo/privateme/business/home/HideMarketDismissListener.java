/*
 * Finishes the market installer activity whenever its dialog is dismissed, so closing the dialog
 * by any means also closes the activity.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

final class HideMarketDismissListener implements DialogInterface.OnDismissListener {

    final HideMarketInstallerActivity activity;

    HideMarketDismissListener(HideMarketInstallerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
