/*
 * Gives a dialog button a listener whose click handler has an empty body, so pressing that button
 * runs no code of its own.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

final class AddHideNoopClickListener implements DialogInterface.OnClickListener {
    final AddHideAppActivity owner;

    AddHideNoopClickListener(AddHideAppActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
