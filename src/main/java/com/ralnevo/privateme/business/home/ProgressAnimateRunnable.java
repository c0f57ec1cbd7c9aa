/*
 * Moves the dialog's progress up to 80 over 300 ms and then calls finishProgress through
 * FinishProgressListener.
 */
package com.ralnevo.privateme.business.home;

final class ProgressAnimateRunnable implements Runnable {
    final ProgressHandlerRunnable parent;

    ProgressAnimateRunnable(ProgressHandlerRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        int curProgress = parent.parent.view.getProgress();
        // At 80 or above nothing runs, so finishProgress is not triggered from here.
        if (curProgress < 80) {
            // Listeners are removed before cancel, because cancel fires onAnimationEnd and would
            // otherwise run the old animator's end callbacks.
            if (parent.parent.view.mProgressAnimator != null) {
                parent.parent.view.mProgressAnimator
                        .removeAllUpdateListeners();
                parent.parent.view.mProgressAnimator.removeAllListeners();
                parent.parent.view.mProgressAnimator.cancel();
                parent.parent.view.mProgressAnimator = null;
            }
            parent.parent.view.progressAnim(curProgress,
                    80, 300, null, new FinishProgressListener(this));
        }
    }
}
