package com.ralnevo.privateme.business.profile;

import android.view.View;

final class AboutAction implements ViewActionListener {

    final ProfileRecyclerView recyclerView;

    AboutAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAction(View view) {
        recyclerView.gotoAbout();
    }
}
