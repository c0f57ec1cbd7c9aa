/*
 * Switches the rating dialog's special star view to the plain star image when the animation it
 * listens to starts. ShowSpecialRatingListener sets the same view to the special image.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevo.cloneit.R;

final class ShowRatingStarListener extends AnimatorListenerAdapter {
    final RatingDialog dialog;

    ShowRatingStarListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        dialog.specialStar.setImageResource(R.mipmap.rating_star);
    }
}
