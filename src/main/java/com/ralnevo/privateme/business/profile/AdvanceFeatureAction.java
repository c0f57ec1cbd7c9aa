package com.ralnevo.privateme.business.profile;

import android.view.View;

final class AdvanceFeatureAction implements ViewActionListener {

    final ProfileRecyclerView recyclerView;

    AdvanceFeatureAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAction(View view) {
        recyclerView.gotoAdvanceFeature();
    }

}
