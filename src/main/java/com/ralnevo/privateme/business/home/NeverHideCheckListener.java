/*
 * Saves the never-hide checkbox state under hide_never on every change, and logs an analytics
 * event only when the box becomes checked.
 */
package com.ralnevo.privateme.business.home;

import android.widget.CompoundButton;

import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.sdk.Analytics;

final class NeverHideCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AddHideBaseActivity activity;

    NeverHideCheckListener(AddHideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LocalPrefs.getInstance().putBoolean("hide_never", isChecked);
        if (isChecked) {
            Analytics.logEvent(activity, "afterhide_GP", "dia_never");
        }
    }
}
