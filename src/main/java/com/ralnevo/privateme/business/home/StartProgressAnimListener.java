/*
 * Starts one progress step on the UninstallDialog progress view once the attached animation ends,
 * so the progress begins only after that animation has finished.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class StartProgressAnimListener extends AnimatorListenerAdapter {
    final UninstallDialog owner;

    StartProgressAnimListener(UninstallDialog uninstallDialog) {
        this.owner = uninstallDialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.progressView.startOneStepProgress();
    }
}
