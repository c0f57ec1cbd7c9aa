/*
 * Wraps the fragment's ad request so its duration is logged, timed with the elapsed-realtime
 * clock, which wall-clock changes don't affect.
 */
package com.ralnevo.privateme.business.home;

import android.os.SystemClock;

import com.ralnevo.privateme.helper.utils.Logger;

final class LoadAdTimerRunnable implements Runnable {
    final HomeAppsRefreshRunnable task;

    LoadAdTimerRunnable(HomeAppsRefreshRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        long startTs = SystemClock.elapsedRealtime();
        task.fragment.loadAd();
        long endTs = SystemClock.elapsedRealtime();
        Logger.debug(HomeFragment.TAG, "loadAd cost: %d", (endTs - startTs));
    }
}
