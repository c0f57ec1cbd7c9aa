package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows a view for the length of an animation: it is made visible at start and gone once the
 * animation ends.
 */
final class ViewVisibilityListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView owner;
    final View view;

    ViewVisibilityListener(CreatePrivateAppView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel makes the view visible, but the framework then calls onAnimationEnd, which sets
        // it to GONE. So the view ends up gone after a cancel as well.
        super.onAnimationCancel(animation);
        view.setVisibility(View.VISIBLE);
    }

}
