/*
 * Listener for a CreatePrivateAppView animation whose end callback only calls the adapter default,
 * so attaching it adds no behaviour when the animation ends.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class EmptyEndAnimatorListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView owner;

    EmptyEndAnimatorListener(CreatePrivateAppView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
