package com.ralnevo.privateme.business.profile;

import android.view.View;

final class CommentAction implements ViewActionListener {

    final ProfileRecyclerView recyclerView;

    CommentAction(ProfileRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAction(View view) {
        recyclerView.gotoComment();
    }
}
