/*
 * Forwards each global layout pass of the observed view tree to the activity's layoutCallback,
 * read anew at every call.
 */
package com.ralnevo.privateme.business.pstep;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SpeedUpActivity activity;

    LayoutListener(SpeedUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.layoutCallback.run();
    }
}
