package com.ralnevo.privateme.business.settings.process;

import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.home.HomeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the cloned apps and the memory used by those that run (background thread).
 */
final class WhiteListLoadTask implements Runnable {
    final BoostWhiteListActivity activity;

    WhiteListLoadTask(BoostWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<AppModel> apps = HomeAdapter.getHomeAppModels(null, true);
        List<ProcessInfoModel> running = new ArrayList<ProcessInfoModel>();
        ProcessListAdapter.loadRunningProcesses(running);
        TaskExecutor.runOnMainThread(new WhiteListRefresher(this, apps, running));
    }
}
