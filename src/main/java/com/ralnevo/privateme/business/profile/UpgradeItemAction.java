package com.ralnevo.privateme.business.profile;

import com.ralnevo.privateme.business.home.CompletionListener;
import com.ralnevo.sdk.AppPrefsProvider;

/**
 * Update row: starts a check for update asked by the user (the update SDK shows its dialogs).
 */
final class UpgradeItemAction implements CompletionListener {

    final ProfileRecyclerView recyclerView;

    UpgradeItemAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onComplete() {
        AppPrefsProvider.checkUpdate();
    }
}
