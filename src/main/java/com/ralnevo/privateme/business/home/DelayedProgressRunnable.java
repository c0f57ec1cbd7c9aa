package com.ralnevo.privateme.business.home;

final class DelayedProgressRunnable implements Runnable {
    final CreateAppRunnable task;

    DelayedProgressRunnable(CreateAppRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.view.myHandler
                .sendEmptyMessage(10000);
    }
}
