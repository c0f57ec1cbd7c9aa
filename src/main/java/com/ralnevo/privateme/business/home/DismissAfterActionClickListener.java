/*
 * On a dialog button click, starts the home activity's feedback mail and then dismisses the
 * dialog.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

final class DismissAfterActionClickListener implements DialogInterface.OnClickListener {
    final HomeTabActivity owner;

    DismissAfterActionClickListener(HomeTabActivity homeTabActivity) {
        this.owner = homeTabActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.sendFeedbackMail();
        // The null check and the swallowed Throwable keep a failure while closing the dialog from
        // propagating out of the click handler.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable ignored) {
            }
        }
    }
}
