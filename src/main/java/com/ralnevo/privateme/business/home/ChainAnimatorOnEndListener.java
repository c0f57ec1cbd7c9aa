/*
 * Runs two animations in sequence for a CreatePrivateAppView. Attached to the first animator, it
 * starts the stored next animator only when the first one ends, so the two never overlap.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class ChainAnimatorOnEndListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView owner;
    final ObjectAnimator nextAnimator;

    ChainAnimatorOnEndListener(CreatePrivateAppView owner, ObjectAnimator objectAnimator) {
        this.owner = owner;
        nextAnimator = objectAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        nextAnimator.start();
    }
}
