package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

/**
 * Dialog button listener that asks the home activity for its rating suggestion dialog on any
 * click, like CancelReloadDialogClickListener.
 */
final class ReloadDialogClickListener implements DialogInterface.OnClickListener {
    final HomeTabActivity owner;

    ReloadDialogClickListener(HomeTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showRatingSuggestDialog();
    }
}
