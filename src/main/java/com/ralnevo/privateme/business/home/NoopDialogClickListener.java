package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

final class NoopDialogClickListener implements DialogInterface.OnClickListener {
    final AddHideAppActivity owner;

    NoopDialogClickListener(AddHideAppActivity o) {
        this.owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
