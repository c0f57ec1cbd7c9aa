/*
 * Passes each frame's animated value to the rating dialog's star layout as its background offset.
 */
package com.ralnevo.privateme.business.home;

import android.animation.ValueAnimator;

final class BgOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RatingDialog dialog;

    BgOffsetUpdateListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast unboxes a Float, so the animator must produce float values, as
        // ValueAnimator.ofFloat does.
        float progress = (float) animation.getAnimatedValue();
        dialog.starLayout.setBgOffset(progress);
    }
}
