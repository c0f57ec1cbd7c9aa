package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

/**
 * Dialog button listener that shows the home activity's thanks dialog on any click, the same
 * action CancelExitDialogClickListener takes.
 */
final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final HomeTabActivity owner;

    ExitDialogClickListener(HomeTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showThanksDialog();
    }
}
