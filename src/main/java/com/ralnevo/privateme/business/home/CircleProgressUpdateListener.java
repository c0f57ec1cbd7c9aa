/*
 * Copies each frame's animated value into the view's circular progress bar.
 */
package com.ralnevo.privateme.business.home;

import android.animation.ValueAnimator;

final class CircleProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CreatePrivateAppView view;

    CircleProgressUpdateListener(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Integer values, as ValueAnimator.ofInt does; float values would
        // fail this cast.
        int animatedValue = (int) animation.getAnimatedValue();
        view.mCircleProgress.setProgress(animatedValue);
    }
}
