/*
 * Shows the view's tip text only while an animation runs: visible when it starts and GONE when it
 * ends.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class TipTextAnimListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;

    TipTextAnimListener(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.mTipTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Animator.cancel also triggers onAnimationEnd, so a cancelled animation hides the tip
        // too.
        view.mTipTv.setVisibility(View.GONE);
    }
}
