package com.ralnevo.privateme.business.profile;

import android.content.Intent;

import com.ralnevo.privateme.business.home.CompletionListener;
import com.ralnevo.privateme.business.settings.process.BoostWhiteListActivity;

final class BoostWhiteListOptionHandler implements CompletionListener {

    final ProfileRecyclerView recyclerView;

    BoostWhiteListOptionHandler(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onComplete() {
        Intent intent = new Intent(recyclerView.mContext, BoostWhiteListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        recyclerView.mContext.startActivity(intent);
    }
}
