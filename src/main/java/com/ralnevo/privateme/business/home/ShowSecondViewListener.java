/*
 * Shows the UninstallDialog title text at the start of the attached animation, so the title is
 * visible throughout the animation rather than appearing after it.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowSecondViewListener extends AnimatorListenerAdapter {
    final UninstallDialog owner;

    ShowSecondViewListener(UninstallDialog uninstallDialog) {
        this.owner = uninstallDialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.titleText.setVisibility(View.VISIBLE);
    }
}
