/*
 * Finishes the progress dialog when an animation ends, but only if the owner's progress view has
 * reached 80 or more; ending below 80 leaves the dialog open.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class Progress70EndListener extends AnimatorListenerAdapter {

    final Progress70Listener owner;

    Progress70EndListener(Progress70Listener owner) {

        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (owner.progressView.getProgress() < 80)
            return;
        owner.progressView.mDialog.finishProgress();
    }
}
