/*
 * Sends the progress message to the creating view's progressHandler once CreateAppRunnable's
 * three-second wait has passed.
 */
package com.ralnevo.privateme.business.home;

final class DelayedProgressRunnable implements Runnable {
    final CreateAppRunnable task;

    DelayedProgressRunnable(CreateAppRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.view.progressHandler
                .sendEmptyMessage(10000);
    }
}
