/*
 * Runnable that hands a loaded list of notification app items to the activity's adapter, then
 * swaps the loading view for either the empty view or the app list.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.view.View;

import java.util.List;

final class NotificationListRefresher implements Runnable {
	public void run() {
		this.loadTask.activity.appAdapter.setApps(this.items);
		// The adapter always receives the items, but the visibility changes are skipped while
		// appList is null.
		if (this.loadTask.activity.appList != null) {
			this.loadTask.activity.loadingView.setVisibility(View.GONE);
			// A null list counts as empty, the same as a list with no items, so both show the
			// empty view and hide the list.
			if (this.items != null ? this.items.isEmpty() : true) {
				this.loadTask.activity.emptyView.setVisibility(View.VISIBLE);
				this.loadTask.activity.appList.setVisibility(View.GONE);
			} else {
				this.loadTask.activity.emptyView.setVisibility(View.GONE);
				this.loadTask.activity.appList.setVisibility(View.VISIBLE);
			}
		}
	}

	NotificationListRefresher(NotificationLoadTask task,
			List items) {
		this.loadTask = task;
		this.items = items;
	}

    final NotificationLoadTask loadTask;
    final List items;
}
