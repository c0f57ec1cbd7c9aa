/*
 * Dialog button handler that dismisses the adapter's dialog and then opens the given app, with its
 * launch overlay starting in the loading state.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.privateme.business.AppModel;

final class OpenAppClickListener implements DialogInterface.OnClickListener {

    final HomeAdapter host;

    final AppModel model;

    OpenAppClickListener(HomeAdapter host, AppModel model) {
        this.host = host;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.dialog.dismiss();
        HomeAdapter.openApp(host.context, model,
                AppLaunchOverlay.STATE_LOADING);
    }
}
