/*
 * Closes the loading activity unless it is already finishing, then schedules app initialization if
 * the launch intent carried KEY_MARKET as true.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.business.util.AppUtil;

final class FinishLoadingRunnable implements Runnable {
    final LoadingDelayRunnable delayTask;

    FinishLoadingRunnable(LoadingDelayRunnable delayTaskIn) {
        delayTask = delayTaskIn;
    }

    @Override
    public void run() {
        // An activity that is already finishing gets neither the finish call nor the scheduling.
        if (!delayTask.activity.isFinishing()) {
            delayTask.activity.finish();
            if (delayTask.activity.getIntent().getBooleanExtra("KEY_MARKET", false)) {
                AppUtil.scheduleInit(delayTask.activity);
            }
        }
    }
}
