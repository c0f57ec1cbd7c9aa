package com.ralnevo.privateme.business.profile;

import android.view.View;

import com.ralnevo.privateme.client.local.LocalPrefs;

final class PreventUninstallTipAction implements ViewActionListener {

    final ProfileRecyclerView recyclerView;

    PreventUninstallTipAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAction(View view) {
        recyclerView.gotoPreventUninstall();
        LocalPrefs.getInstance().putBoolean("key_prevent_tip", true);
        recyclerView.onTipsViewClicked();
    }
}
