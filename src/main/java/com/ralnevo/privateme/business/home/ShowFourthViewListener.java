/*
 * Shows the UninstallDialog hint text at the start of the attached animation, so the text is
 * visible throughout the animation instead of appearing after it.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowFourthViewListener extends AnimatorListenerAdapter {
    final UninstallDialog owner;

    ShowFourthViewListener(UninstallDialog uninstallDialog) {
        this.owner = uninstallDialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.hintText.setVisibility(View.VISIBLE);
    }
}
