package com.ralnevo.privateme.animator;

import android.animation.Animator;

import java.util.ArrayList;

/**
 * Passes the start/end/cancel events of the framework {@link Animator} to the
 * {@link AnimatorListener}s of the {@link ValueAnimation} that wraps it.
 */
final class AnimatorEventForwarder implements Animator.AnimatorListener {
    final ValueAnimation animation;

    AnimatorEventForwarder(ValueAnimation animation) {
        this.animation = animation;
    }

    private ArrayList<AnimatorListener> copyListeners() {
        ArrayList<AnimatorListener> listeners = animation.getListeners();
        return listeners == null ? new ArrayList<AnimatorListener>() : new ArrayList<>(listeners);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        for (AnimatorListener listener : copyListeners()) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        for (AnimatorListener listener : copyListeners()) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        for (AnimatorListener listener : copyListeners()) {
            listener.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
