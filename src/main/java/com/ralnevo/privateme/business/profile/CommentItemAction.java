package com.ralnevo.privateme.business.profile;

import com.ralnevo.privateme.business.home.CompletionListener;
import com.ralnevo.privateme.business.util.AppUtil;

/**
 * Rate row: opens the app's page in the store.
 */
final class CommentItemAction implements CompletionListener {

    final ProfileRecyclerView recyclerView;

    CommentItemAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onComplete() {
        AppUtil.openInStore(recyclerView.mContext.getPackageName());
    }
}
