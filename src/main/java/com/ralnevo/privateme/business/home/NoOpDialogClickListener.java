/*
 * Dialog button listener whose click does nothing, leaving any dismissal to the dialog itself.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    final HomeFragment fragment;

    NoOpDialogClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
