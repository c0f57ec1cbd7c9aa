package com.ralnevo.privateme.business.settings.notification;

import android.view.View;

import java.util.List;

final class NotificationListRefresher implements Runnable {
	public void run() {
		this.owner.activity.appAdapter.setApps(this.items);
		if (this.owner.activity.appList != null) {
			this.owner.activity.loadingView.setVisibility(View.GONE);
			if (this.items != null ? this.items.isEmpty() : true) {
				this.owner.activity.emptyView.setVisibility(View.VISIBLE);
				this.owner.activity.appList.setVisibility(View.GONE);
			} else {
				this.owner.activity.emptyView.setVisibility(View.GONE);
				this.owner.activity.appList.setVisibility(View.VISIBLE);
			}
		}
	}

	NotificationListRefresher(NotificationLoadTask task,
			List items) {
		this.owner = task;
		this.items = items;
	}

    final NotificationLoadTask owner;
    final List items;
}
