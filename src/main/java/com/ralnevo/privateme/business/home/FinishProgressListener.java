/*
 * When the progress animation started by ProgressAnimateRunnable ends, this calls finishProgress
 * on the dialog reached through the runnable's parent chain.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FinishProgressListener extends AnimatorListenerAdapter {
    final ProgressAnimateRunnable task;

    FinishProgressListener(ProgressAnimateRunnable task) {
        this.task = task;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        task.parent.parent.view.mDialog.finishProgress();
    }
}
