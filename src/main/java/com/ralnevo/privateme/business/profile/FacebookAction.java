package com.ralnevo.privateme.business.profile;

import android.view.View;

final class FacebookAction implements ViewActionListener {

    final ProfileRecyclerView recyclerView;

    FacebookAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAction(View view) {
        recyclerView.gotoAttentFaceBook();
    }
}
