package com.ralnevo.privateme.business.profile;

import com.ralnevo.privateme.business.home.CompletionListener;
import com.ralnevo.privateme.business.web.WebLauncher;

final class FacebookItemAction implements CompletionListener {

    final ProfileRecyclerView recyclerView;

    FacebookItemAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onComplete() {
        WebLauncher.openUrl("https://www.facebook.com/sampleapppage", recyclerView.mContext);
    }
}
