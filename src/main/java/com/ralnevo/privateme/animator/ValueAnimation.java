package com.ralnevo.privateme.animator;

import android.animation.Animator;

/**
 * <br>ClassName:   {@link ValueAnimation}
 * <br>Description: an animation run by a framework {@link Animator}; its events reach the
 *                  {@link AnimatorListener}s added with {@link #addListener(AnimatorListener)}.
 */
public abstract class ValueAnimation extends AnimationBase {
    final Animator animator;

    ValueAnimation(Animator animator) {
        this.animator = animator;
        animator.addListener(new AnimatorEventForwarder(this));
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }
}
