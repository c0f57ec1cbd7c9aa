/*
 * Mirrors each animation frame's integer value onto the progress bar and its percent label, e.g.
 * 42 shows as "42%". A null filter updates every frame; otherwise values the filter reports as
 * enabled are skipped.
 */
package com.ralnevo.privateme.business.home;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final HideProgressView progressView;

    final PositionFilter listener;

    ProgressUpdateListener(HideProgressView progressView, PositionFilter listener) {
        this.progressView = progressView;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        if(listener == null || !listener.isPositionEnabled(progress)){
            progressView.setProgress(progress);
            progressView.mProgressTv.setText(progress + "%");
        }
    }

}
