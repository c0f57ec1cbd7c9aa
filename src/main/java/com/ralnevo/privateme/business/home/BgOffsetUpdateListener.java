package com.ralnevo.privateme.business.home;

import android.animation.ValueAnimator;

final class BgOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RatingDialog holder;

    BgOffsetUpdateListener(RatingDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        holder.starLayout.setBgOffset(progress);
    }
}
