/*
 * Animator listener whose start and repeat overrides only call the adapter's empty defaults, so
 * attaching it adds no behavior beyond holding the view.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class EmptyAnimListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;

    EmptyAnimListener(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
    }
}
