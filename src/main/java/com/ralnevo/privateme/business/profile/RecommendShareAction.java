package com.ralnevo.privateme.business.profile;

import android.view.View;

import com.ralnevo.privateme.client.local.LocalPrefs;

final class RecommendShareAction implements ViewActionListener {

    final ProfileRecyclerView recyclerView;

    RecommendShareAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAction(View view) {
        recyclerView.gotoRecommPrivateMe();
        LocalPrefs.getInstance().putBoolean("key_show_share", true);
        recyclerView.onTipsViewClicked();
    }
}
