package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the menu animation as finished.
 */
final class AnimationDoneListener extends AnimatorListenerAdapter {
    final FloatingMenuHolder host;

    AnimationDoneListener(FloatingMenuHolder host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.onStateChanged(false);
    }
}
