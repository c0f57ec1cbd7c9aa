/*
 * First step of a progress-view chain: if the view's progress handler exists, it posts the next
 * step to the task executor.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.business.TaskExecutor;

final class ProgressDismissRunnable implements Runnable {
    final HideProgressView view;

    ProgressDismissRunnable(HideProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.mProgressHandler != null) {
            TaskExecutor.post(new ProgressHandlerRunnable(this));
        }
    }
}
