package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RestartRatingAnimListener extends AnimatorListenerAdapter {

    final RatingDialog holder;

    RestartRatingAnimListener(RatingDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (holder.animatorSet != null) {
            holder.animatorSet.setStartDelay(1000);
            holder.animatorSet.start();
        }
    }
}
