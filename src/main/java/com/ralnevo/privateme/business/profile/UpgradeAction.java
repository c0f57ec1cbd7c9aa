package com.ralnevo.privateme.business.profile;

import android.view.View;

final class UpgradeAction implements ViewActionListener {
    final ProfileRecyclerView recyclerView;

    UpgradeAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAction(View view) {
        recyclerView.gotoUpgrade();

    }
}
