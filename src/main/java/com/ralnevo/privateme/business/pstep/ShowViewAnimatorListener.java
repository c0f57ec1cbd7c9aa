/*
 * Animator listener that makes the activity's adRootView visible as its animation starts, so the
 * view can stay hidden until then.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewAnimatorListener extends AnimatorListenerAdapter {
    final SpeedUpActivity activity;

    ShowViewAnimatorListener(SpeedUpActivity speedupActivity) {
        activity = speedupActivity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // Only the start callback is overridden, so the view stays visible after the animation
        // ends.
        activity.adRootView.setVisibility(View.VISIBLE);
    }
}
