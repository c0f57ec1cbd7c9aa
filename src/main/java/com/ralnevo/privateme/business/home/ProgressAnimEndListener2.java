package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressAnimEndListener2 extends AnimatorListenerAdapter {
    final ProgressAnimateRunnable task;

    ProgressAnimEndListener2(ProgressAnimateRunnable task) {
        this.task = task;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        task.parent.parent.view.mDialog.finishProgress();
    }
}
