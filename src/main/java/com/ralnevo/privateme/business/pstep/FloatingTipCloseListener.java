/*
 * Click listener that finishes the floating-window tip activity it was given, whichever view it is
 * attached to.
 */
package com.ralnevo.privateme.business.pstep;

import android.view.View;

final class FloatingTipCloseListener implements View.OnClickListener {
    final FloatingWindowTipActivity activity;

    FloatingTipCloseListener(FloatingWindowTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
