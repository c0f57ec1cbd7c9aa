/*
 * Makes the fragment's delete view visible when an animation starts, so the view is shown while it
 * animates rather than appearing afterwards.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowLayoutAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment fragment;

    ShowLayoutAnimatorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.deleteView.setVisibility(View.VISIBLE);
    }
}
