/*
 * Wraps a SpeedUpActivity in a Runnable whose run call finishes that activity.
 */
package com.ralnevo.privateme.business.pstep;

final class ActivityFinisher implements Runnable {
    final SpeedUpActivity activity;

    ActivityFinisher(SpeedUpActivity speedupActivity) {
        activity = speedupActivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
