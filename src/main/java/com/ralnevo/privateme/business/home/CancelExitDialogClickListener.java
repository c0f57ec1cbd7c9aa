/*
 * Dialog button listener that asks the home activity to show its thanks dialog; the button index
 * is not read.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

final class CancelExitDialogClickListener implements DialogInterface.OnClickListener {
    final HomeTabActivity owner;

    CancelExitDialogClickListener(HomeTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showThanksDialog();
    }
}
