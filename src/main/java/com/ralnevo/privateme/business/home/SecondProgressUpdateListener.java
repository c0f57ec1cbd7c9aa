/*
 * Copies each frame's animated value into the view's circular progress bar.
 */
package com.ralnevo.privateme.business.home;

import android.animation.ValueAnimator;

final class SecondProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CreatePrivateAppView view;

    SecondProgressUpdateListener(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast unboxes an Integer, so the animator must produce int values, as
        // ValueAnimator.ofInt does.
        int animatedValue = (Integer) animation.getAnimatedValue();
        view.mCircleProgress.setProgress(animatedValue);
    }
}
