package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Sequences an uninstall dialog animation. The dialog's icon view is made visible as this
 * animation starts, and when it ends, the two stored animators are started.
 */
final class ShowAndStartAnimatorsListener extends AnimatorListenerAdapter {
    final UninstallDialog owner;
    final ObjectAnimator firstAnimator;
    final ObjectAnimator secondAnimator;

    ShowAndStartAnimatorsListener(UninstallDialog uninstallDialog,
                                  ObjectAnimator firstAnimator, ObjectAnimator secondAnimator) {
        this.owner = uninstallDialog;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Visibility is set in the start callback, so the icon becomes visible only when this
        // animation begins.
        owner.iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Both animators are started in the same callback, so they run in parallel. An end that
        // follows a cancel starts them as well.
        firstAnimator.start();
        secondAnimator.start();
    }
}
