/*
 * Wraps HomeTabActivity.runMainTask in a Runnable so that the call can be posted or scheduled.
 */
package com.ralnevo.privateme.business.home;

final class RunMainTaskRunnable implements Runnable {
    final HomeTabActivity owner;

    RunMainTaskRunnable(HomeTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runMainTask();
    }
}
