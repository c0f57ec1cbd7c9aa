/*
 * Defers an ad load: running it calls loadAd on the held activity.
 */
package com.ralnevo.privateme.business.pstep;

final class AdLoadRunnable implements Runnable {
    final SpeedUpActivity activity;

    AdLoadRunnable(SpeedUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAd();
    }
}
