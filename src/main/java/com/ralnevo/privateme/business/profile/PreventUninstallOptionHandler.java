package com.ralnevo.privateme.business.profile;

import com.ralnevo.privateme.business.home.CompletionListener;

final class PreventUninstallOptionHandler implements CompletionListener {

    final ProfileRecyclerView recyclerView;

    PreventUninstallOptionHandler(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onComplete() {
        PreventUninstallActivity.start(recyclerView.mContext, "from_setting");
    }
}
