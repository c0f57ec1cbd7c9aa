/*
 * Click handler that finishes the AdvanceFeatureActivity it was built with, whichever view is
 * clicked.
 */
package com.ralnevo.privateme.business.home;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final AdvanceFeatureActivity activity;

    CloseClickListener(AdvanceFeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
