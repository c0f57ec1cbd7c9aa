package com.ralnevo.privateme.business.settings.process;

import android.view.View;

import com.ralnevo.privateme.business.AppModel;

import java.util.List;

final class WhiteListRefresher implements Runnable {
    final WhiteListLoadTask loadTask;
    final List<AppModel> apps;
    final List<ProcessInfoModel> running;

    WhiteListRefresher(WhiteListLoadTask task, List<AppModel> apps, List<ProcessInfoModel> running) {
        this.loadTask = task;
        this.apps = apps;
        this.running = running;
    }

    @Override
    public void run() {
        BoostWhiteListActivity activity = loadTask.activity;
        activity.whiteListApps.clear();
        activity.whiteListApps.addAll(running);
        activity.adapter.setData(apps);
        boolean empty = apps.isEmpty();
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
