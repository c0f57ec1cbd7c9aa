/*
 * Runs once per activity: starts the animation and queues KillAppsRunnable in the background, then
 * sets cleanScheduled so later runs do nothing.
 */
package com.ralnevo.privateme.business.pstep;

import com.ralnevo.privateme.business.TaskExecutor;

final class LayoutReadyRunnable implements Runnable {
    final SpeedUpActivity activity;

    LayoutReadyRunnable(SpeedUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.cleanScheduled) {
            activity.startAnimation();

            TaskExecutor.runInBackground(new KillAppsRunnable(this));

            activity.cleanScheduled = true;
        }
    }
}
