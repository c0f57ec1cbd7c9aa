/*
 * Makes three given views visible at the moment an animation starts, so they appear together as it
 * begins.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowThreeViewsListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;
    final View iconA;
    final View iconB;
    final View iconC;

    ShowThreeViewsListener(CreatePrivateAppView view, final View iconA,
                           final View iconB, final View iconC) {
        this.view = view;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Any earlier visibility, such as GONE or INVISIBLE, is replaced, and nothing restores it
        // when the animation ends.
        iconA.setVisibility(View.VISIBLE);
        iconB.setVisibility(View.VISIBLE);
        iconC.setVisibility(View.VISIBLE);
    }
}
