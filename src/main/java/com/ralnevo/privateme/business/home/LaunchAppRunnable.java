/*
 * Carries a launch request into a Runnable. run passes the model's package name, the launch intent
 * and the user id to LoadingActivity.checkVersionAndStart.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;

import com.ralnevo.privateme.business.AppModel;

final class LaunchAppRunnable implements Runnable {
    final LoadingHandler loadingHandler;
    /**
     * Must be non-null by the time run executes, since its packageName is read there.
     */
    final AppModel appModel;
    final Intent launchIntent;
    final int userId;

    LaunchAppRunnable(LoadingHandler loadingHandlerIn, AppModel model, Intent intent, int userId) {
        this.loadingHandler = loadingHandlerIn;
        this.appModel = model;
        this.launchIntent = intent;
        this.userId = userId;
    }

    @Override
    public void run() {
        LoadingActivity.checkVersionAndStart(appModel.packageName, launchIntent,
                userId);
    }
}
