package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears the owning activity's jump flag, reached through the paired update listener, when the
 * animation stops.
 */
final class JumpAnimatorListener extends AnimatorListenerAdapter {
    final JumpAnimatorUpdateListener updateListener;

    JumpAnimatorListener(JumpAnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Cancel resets the flag as well, so an interrupted animation does not leave mIsJump set.
        // The framework also calls onAnimationEnd after a cancel, and setting false twice is
        // harmless.
        updateListener.owner.mIsJump = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        updateListener.owner.mIsJump = false;
    }
}
