package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.cloneit.R;

/**
 * On a dialog button click, shows the create-app view for the app currently selected in the
 * add-app adapter, using the add-list id.
 */
final class ShowCreateAppDialogListener implements DialogInterface.OnClickListener {
    final AddHideAppActivity owner;

    ShowCreateAppDialogListener(AddHideAppActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The launcher is created on the first click and kept in the activity, so later clicks
        // reuse the same instance.
        if (owner.createAppHelper == null) {
            owner.createAppHelper = new CreateAppLauncher(owner, 0);
        }
        owner.createAppHelper
                .showCreateApp(R.id.add_hide_create_app,
                        owner.adapter.getSelectedApp(),
                        CreatePrivateAppView.ADD_APP_LIST_ID);
    }
}
