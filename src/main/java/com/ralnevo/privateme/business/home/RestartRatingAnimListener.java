/*
 * Replays the rating dialog's animator set one second after the animation it listens to ends.
 * Nothing happens once that set is null.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RestartRatingAnimListener extends AnimatorListenerAdapter {

    final RatingDialog dialog;

    RestartRatingAnimListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (dialog.animatorSet != null) {
            // The start delay stays on the set, so it also applies to every later start.
            dialog.animatorSet.setStartDelay(1000);
            dialog.animatorSet.start();
        }
    }
}
