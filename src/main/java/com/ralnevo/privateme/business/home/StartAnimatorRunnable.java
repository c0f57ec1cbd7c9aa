/*
 * Starts a prepared animator when run, so callers can defer the start by posting it to a queue.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;

final class StartAnimatorRunnable implements Runnable {
    final HomeFragment fragment;
    final Animator animator;

    StartAnimatorRunnable(HomeFragment fragment, Animator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.start();
    }
}
