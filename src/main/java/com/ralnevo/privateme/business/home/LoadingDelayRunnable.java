/*
 * Starts the chosen app through LoadingActivity.checkVersionAndStart and pads the elapsed time to
 * at least 500 ms. It then posts FinishLoadingRunnable to the main thread to close the activity.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;

import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.helper.proto.AppSetting;

final class LoadingDelayRunnable implements Runnable {
    final LoadingActivity activity;
    final AppSetting setting;
    final Intent launchIntent;

    LoadingDelayRunnable(LoadingActivity activityIn, AppSetting settingIn, Intent intentIn) {
        this.activity = activityIn;
        this.setting = settingIn;
        this.launchIntent = intentIn;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        LoadingActivity.checkVersionAndStart(setting.packageName, launchIntent,
                activity.userId);
        long launchTime = System.currentTimeMillis() - startTime;
        // keep the loading screen visible for at least half a second
        if (launchTime < 500L) {
            try {
                Thread.sleep(500L - launchTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        TaskExecutor.runOnMainThread(new FinishLoadingRunnable(this));
    }
}
