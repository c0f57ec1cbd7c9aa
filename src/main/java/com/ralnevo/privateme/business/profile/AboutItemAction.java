package com.ralnevo.privateme.business.profile;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.home.CompletionListener;

final class AboutItemAction implements CompletionListener {

    final ProfileRecyclerView recyclerView;

    AboutItemAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onComplete() {
        AboutActivity.start(recyclerView.mContext);
        if (recyclerView.mHostActivity != null) {
            recyclerView.mHostActivity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        }
    }
}
