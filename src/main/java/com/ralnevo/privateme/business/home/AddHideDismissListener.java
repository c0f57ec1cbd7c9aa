/*
 * Closes the owning add-hide activity whenever the dialog this listener is attached to is
 * dismissed, by a button or by cancelling.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

final class AddHideDismissListener implements DialogInterface.OnDismissListener {

    final AddHideBaseActivity activity;

    AddHideDismissListener(AddHideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
