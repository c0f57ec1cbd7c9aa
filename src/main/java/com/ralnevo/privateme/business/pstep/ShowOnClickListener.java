/*
 * Click listener that calls toggle(true) on the floating action menu it holds, whichever view was
 * clicked.
 */
package com.ralnevo.privateme.business.pstep;

import android.view.View;

final class ShowOnClickListener implements View.OnClickListener {
    final FloatingActionMenu controller;

    ShowOnClickListener(FloatingActionMenu controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.toggle(true);
    }
}
