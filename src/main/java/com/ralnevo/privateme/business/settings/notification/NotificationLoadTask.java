/*
 * Runnable that loads the home app models on whatever thread executes it. It then posts a
 * NotificationListRefresher, carrying this task and the loaded list, so the refresher always runs
 * on the main thread.
 */
package com.ralnevo.privateme.business.settings.notification;

import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.home.HomeAdapter;

import java.util.List;

final class NotificationLoadTask implements Runnable {
    final NotificationSettingActivity activity;

    NotificationLoadTask(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<AppModel> loadedApps = HomeAdapter.getHomeAppModels(null, true);
        TaskExecutor.runOnMainThread(new NotificationListRefresher(this, loadedApps));
    }
}
