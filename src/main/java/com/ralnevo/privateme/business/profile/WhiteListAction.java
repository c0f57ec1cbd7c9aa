package com.ralnevo.privateme.business.profile;

import android.view.View;

final class WhiteListAction implements ViewActionListener {

    final ProfileRecyclerView recyclerView;

    WhiteListAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAction(View view) {
        recyclerView.gotoSpeedWhiteList();
    }
}
