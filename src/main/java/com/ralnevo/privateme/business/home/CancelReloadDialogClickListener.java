/*
 * Dialog button listener that asks the home activity to show its rating suggestion dialog,
 * whichever button index is passed.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

final class CancelReloadDialogClickListener implements DialogInterface.OnClickListener {
    final HomeTabActivity owner;

    CancelReloadDialogClickListener(HomeTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showRatingSuggestDialog();
    }
}
