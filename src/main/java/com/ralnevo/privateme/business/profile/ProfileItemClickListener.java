package com.ralnevo.privateme.business.profile;

import android.view.View;

final class ProfileItemClickListener implements View.OnClickListener {

    final ProfileSlideAdapter adapter;
    final ProfileOption item;

    ProfileItemClickListener(ProfileSlideAdapter adapter, ProfileOption item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.clickListener != null) {
            item.clickListener.onAction(v);
        }
    }
}
