package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevo.cloneit.R;

final class ShowRatingStarListener extends AnimatorListenerAdapter {
    final RatingDialog holder;

    ShowRatingStarListener(RatingDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        holder.specialStar.setImageResource(R.mipmap.rating_star);
    }
}
