/*
 * Switches the rating dialog's special star view to the special image when the animation it
 * listens to starts. ShowRatingStarListener sets the same view back to the plain star image.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevo.cloneit.R;

final class ShowSpecialRatingListener extends AnimatorListenerAdapter {
    final RatingDialog dialog;

    ShowSpecialRatingListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        dialog.specialStar.setImageResource(R.mipmap.rating_special);
    }
}
