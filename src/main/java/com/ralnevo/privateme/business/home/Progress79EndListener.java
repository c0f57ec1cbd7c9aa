/*
 * End listener for the 79-to-80 run started by Progress79Listener, finishing the dialog once
 * progress is at least 80.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class Progress79EndListener extends AnimatorListenerAdapter {

    final Progress79Listener owner;

    Progress79EndListener(Progress79Listener progress79Listener) {

        this.owner = progress79Listener;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // An animation cancelled before reaching 80 still ends here, and the guard keeps it from
        // finishing the dialog.
        if (owner.progressView.getProgress() < 80)
            return;
        owner.progressView.mDialog.finishProgress();
    }
}
