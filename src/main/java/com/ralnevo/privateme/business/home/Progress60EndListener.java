/*
 * Animation end listener for the 61-to-80 run started by Progress60Listener; it finishes the
 * dialog only at 80 or above.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class Progress60EndListener extends AnimatorListenerAdapter {

    final Progress60Listener owner;

    Progress60EndListener(Progress60Listener owner) {

        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cancelling also calls onAnimationEnd, so a run stopped early at, say, 72 returns here
        // without finishing.
        if (owner.progressView.getProgress() < 80)
            return;
        owner.progressView.mDialog.finishProgress();
    }
}
