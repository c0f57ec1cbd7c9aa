package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final HomeTabActivity owner;

    ExitDialogClickListener(HomeTabActivity o) {
        this.owner = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.handleExitDialog();
    }
}
