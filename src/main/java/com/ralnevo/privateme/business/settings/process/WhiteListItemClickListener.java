package com.ralnevo.privateme.business.settings.process;

import android.view.View;

/**
 * A tap on the row toggles its check box.
 */
final class WhiteListItemClickListener implements View.OnClickListener {
    final BoostWhiteListAdapter adapter;
    final BoostWhiteListViewHolder holder;

    WhiteListItemClickListener(BoostWhiteListAdapter adapter, BoostWhiteListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.toggle();
    }
}
