/*
 * Defers starting an AnimatorSet: the set passed to the constructor starts only when run is
 * invoked, so a caller can schedule it.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.AnimatorSet;

final class AnimatorSetStarter implements Runnable {
    final SpeedUpActivity activity;
    final AnimatorSet animatorSet;

    AnimatorSetStarter(SpeedUpActivity speedupActivity, AnimatorSet animatorset) {
        activity = speedupActivity;
        animatorSet = animatorset;
    }

    @Override
    public void run() {
        animatorSet.start();
    }
}
