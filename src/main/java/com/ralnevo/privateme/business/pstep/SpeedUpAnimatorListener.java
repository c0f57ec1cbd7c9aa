/*
 * Animator listener tied to a SpeedUpActivity: on start it reveals rotateRootView, and on end it
 * asks the activity to show the clean result.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SpeedUpAnimatorListener extends AnimatorListenerAdapter {
    final SpeedUpActivity activity;

    SpeedUpAnimatorListener(SpeedUpActivity speedupActivity) {
        activity = speedupActivity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity.rotateRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Android also calls onAnimationEnd after a cancel, so the result is shown then too.
        activity.showCleanResult();
    }
}
