/*
 * Logs the instaltosys/diachose analytics event each time the watched checkbox turns on; turning
 * it off logs nothing.
 */
package com.ralnevo.privateme.business.home;

import android.widget.CompoundButton;

import com.ralnevo.privateme.sdk.Analytics;

final class HomeCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HomeFragment fragment;

    HomeCheckChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            Analytics.logEvent(fragment.getAppContext(), "instaltosys","diachose");
        }
    }
}
