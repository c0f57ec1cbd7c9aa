/*
 * Animation end listener holding the progress view directly, which finishes the dialog when the
 * ended animation left progress at 80 or more.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class Progress80EndListener extends AnimatorListenerAdapter {

    final HideProgressView progressView;

    Progress80EndListener(HideProgressView progressView) {

        this.progressView = progressView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Progress below 80, as after an early cancel, returns without finishing.
        if (progressView.getProgress() < 80)
            return;
        progressView.mDialog.finishProgress();
    }
}
