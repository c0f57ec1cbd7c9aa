/*
 * When run, calls HomeAdapter.getHomeAppModels(null, false) and discards whatever it returns.
 */
package com.ralnevo.privateme.business.home;

final class StartupRunnable implements Runnable {
    final SplashActivity owner;

    StartupRunnable(SplashActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        HomeAdapter.getHomeAppModels(null, false);
    }
}
