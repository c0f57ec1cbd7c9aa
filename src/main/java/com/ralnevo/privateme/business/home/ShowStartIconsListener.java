/*
 * Makes all three start icons of the create view visible together when the animation it listens to
 * starts, so they are on screen while it runs.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowStartIconsListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;

    ShowStartIconsListener(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.mCreateStartAIv.setVisibility(View.VISIBLE);
        view.mCreateStartBIv.setVisibility(View.VISIBLE);
        view.mCreateStartCIv.setVisibility(View.VISIBLE);
    }
}
