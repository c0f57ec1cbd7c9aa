/*
 * Relays each frame of a value animator to its RecoverAnimation by passing the animated fraction
 * to setFraction.
 */
package com.ralnevo.privateme.business.home;

import android.support.v4.animation.AnimatorUpdateListenerCompat;
import android.support.v4.animation.ValueAnimatorCompat;

final class SwipeAnimUpdateListener implements AnimatorUpdateListenerCompat {

    final RecoverAnimation owner;

    SwipeAnimUpdateListener(RecoverAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimatorCompat animation) {
        owner.setFraction(animation.getAnimatedFraction());
    }
}
