/*
 * Watches device orientation. Whenever the display's rotation differs from the last one seen, it
 * calls toggle(false) on the floating action menu if isOpen() reports true.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.view.Display;
import android.view.OrientationEventListener;

final class OrientationChangeListener extends OrientationEventListener {
    /**
     * Starts at -1, which no display rotation value equals, so the first callback always counts as
     * a change.
     */
    private int lastRotation = -1;
    final FloatingActionMenu controller;

    OrientationChangeListener(FloatingActionMenu controller, Context context, int rate) {
        super(context, rate);
        this.controller = controller;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Display display = controller.getWindowManager().getDefaultDisplay();
        // The sensor angle passed in is ignored, and only rotation steps trigger work.
        if (display.getRotation() != lastRotation) {
            lastRotation = display.getRotation();
            if (controller.isOpen()) {
                controller.toggle(false);
            }
        }
    }
}
