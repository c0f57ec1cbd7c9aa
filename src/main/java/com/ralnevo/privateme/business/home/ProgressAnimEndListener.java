/*
 * Decides what follows the first progress animation. Without an install result, it sets the
 * finished flag, which lets CreateProgressHandler start the second animation later, and shows the
 * checking tip; otherwise it starts the second animation at once.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressAnimEndListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;

    ProgressAnimEndListener(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (view.mInstallResult == null) {
            view.isProgressAnimFinish = true;
            view.checkAppTipTextAnim();
        } else {
            view.twoProgressAnim();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Animator.cancel calls onAnimationEnd right after this, and that call takes the same
        // branch.
        if (view.mInstallResult == null) {
            view.isProgressAnimFinish = true;
        }
    }
}
