package com.ralnevo.privateme.business.home;

final class RunMainTaskRunnable implements Runnable {
    final HomeTabActivity owner;

    RunMainTaskRunnable(HomeTabActivity o) {
        this.owner = o;
    }

    @Override
    public void run() {
        owner.runMainTask();
    }
}
