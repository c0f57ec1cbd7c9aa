package com.ralnevo.privateme.business.settings.process;

import android.widget.CompoundButton;

import com.ralnevo.privateme.business.AppModel;

/**
 * Keeps a checked app out of the boost (BoostWhiteListPrefs).
 */
final class WhiteListCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BoostWhiteListAdapter adapter;
    final AppModel model;
    final BoostWhiteListViewHolder holder;

    WhiteListCheckListener(BoostWhiteListAdapter adapter, AppModel model, BoostWhiteListViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BoostWhiteListPrefs.setWhiteListed(model.packageName, isChecked);
        adapter.updateDescription(model, holder, isChecked);
    }
}
