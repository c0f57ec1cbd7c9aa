/*
 * Animator listener for an UninstallDialog that puts the dialog's background drawable on its main
 * view the moment the attached animation starts.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ApplyBackgroundListener extends AnimatorListenerAdapter {
    final UninstallDialog owner;

    ApplyBackgroundListener(UninstallDialog uninstallDialog) {
        this.owner = uninstallDialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.mainView.setBackgroundDrawable(owner.background);
    }
}
