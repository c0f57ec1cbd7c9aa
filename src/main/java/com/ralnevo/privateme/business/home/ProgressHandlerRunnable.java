/*
 * Second step of the progress chain: calls the handler with position 0, then moves to the UI
 * thread for the animation step.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.business.TaskExecutor;

final class ProgressHandlerRunnable implements Runnable {
    final ProgressDismissRunnable parent;

    ProgressHandlerRunnable(ProgressDismissRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.view.mProgressHandler.isPositionEnabled(0);
        TaskExecutor.runOnUiThread(new ProgressAnimateRunnable(this));
    }
}
