package com.ralnevo.privateme.business.profile;

import com.ralnevo.privateme.business.home.CompletionListener;
import com.ralnevo.privateme.business.home.HomeTabActivity;

/**
 * Share row: opens the share panel of the home screen.
 */
final class RecommendShareItemAction implements CompletionListener {

    final ProfileRecyclerView recyclerView;

    RecommendShareItemAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onComplete() {
        if (recyclerView.mHostActivity instanceof HomeTabActivity) {
            ((HomeTabActivity) recyclerView.mHostActivity).showShareWindow();
        }
    }
}
