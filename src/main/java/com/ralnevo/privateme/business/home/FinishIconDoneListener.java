package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the green finish icon has shrunk onto the app icon, the app icon bounces.
 */
final class FinishIconDoneListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView owner;

    FinishIconDoneListener(CreatePrivateAppView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.appIconAnim();
    }
}
