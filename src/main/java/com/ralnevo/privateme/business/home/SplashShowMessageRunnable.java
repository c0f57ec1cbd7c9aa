/*
 * Sends an empty message with code 10000 to the SplashActivity handler, which processes it on that
 * handler's own thread.
 */
package com.ralnevo.privateme.business.home;

final class SplashShowMessageRunnable implements Runnable {
    final SplashActivity owner;

    SplashShowMessageRunnable(SplashActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(10000);
    }
}
