package com.ralnevo.privateme.business.profile;

import android.view.View;

final class CreateShortcutAction implements ViewActionListener {

    final ProfileRecyclerView recyclerView;

    CreateShortcutAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAction(View view) {
        recyclerView.createSpeedShortcut();
    }
}
