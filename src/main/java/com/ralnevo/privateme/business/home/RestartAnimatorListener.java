package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * Chains animations: when the watched animation ends, the stored next animator is started. Only
 * nextAnimator is read by the callback.
 */
final class RestartAnimatorListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView owner;
    final ObjectAnimator nextAnimator;

    RestartAnimatorListener(CreatePrivateAppView owner, ObjectAnimator nextAnimator) {
        this.owner = owner;
        this.nextAnimator = nextAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The framework calls onAnimationEnd after a cancel too, so cancelling the watched
        // animation still starts the next one.
        nextAnimator.start();
    }
}
