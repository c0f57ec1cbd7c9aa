package com.ralnevo.privateme.business.home;

import android.view.View;

import com.ralnevo.privateme.sdk.Analytics;

/**
 * Click handler for a guide box. It passes the stored box view and the value 1 to the home
 * activity's menu handler, then logs a guide analytics event.
 */
final class GuideBoxClickListener implements View.OnClickListener {
    final HomeTabActivity owner;
    final View boxView;

    GuideBoxClickListener(HomeTabActivity owner, View boxView) {
        this.owner = owner;
        this.boxView = boxView;
    }

    @Override
    public void onClick(View v) {
        owner.onMenuClick(boxView, 1);
        Analytics.logEvent(owner, "guide", "yellowbox");
    }
}
