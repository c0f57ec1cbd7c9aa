/*
 * Shows the UninstallDialog subtitle text at the start of the attached animation, so the subtitle
 * is visible throughout the animation rather than appearing after it.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowThirdViewListener extends AnimatorListenerAdapter {
    final UninstallDialog owner;

    ShowThirdViewListener(UninstallDialog uninstallDialog) {
        this.owner = uninstallDialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.subtitleText.setVisibility(View.VISIBLE);
    }
}
