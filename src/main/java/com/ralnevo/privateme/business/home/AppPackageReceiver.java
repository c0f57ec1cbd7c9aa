/*
 * Broadcast receiver held by the home fragment: package added, changed or removed actions reload
 * the whole app list, and the notification-receive action only redraws the list already shown.
 */
package com.ralnevo.privateme.business.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevo.privateme.helper.utils.Logger;

final class AppPackageReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    AppPackageReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug(HomeFragment.TAG, "mAppReceiver receive, action: %s", action);

        // An intent without an action can match none of the cases below, so it is ignored before
        // any comparison.
        if (action == null) {
            return;
        }

        if ("privateme.android.intent.action.PACKAGE_ADDED".equals(intent
                .getAction())
                || "privateme.android.intent.action.PACKAGE_CHANGED".equals(intent
                .getAction())
                || "privateme.android.intent.action.PACKAGE_REMOVED".equals(intent
                .getAction())) {
            Logger.debug(HomeFragment.TAG, "receive package add or chagne or remove.");
            fragment.loadAppList();
        } else if (action.equals("com.ralnevo.cloneit.NOTIFICATION_RECEIVE")) {
            // Redraws the current rows without re-querying the installed apps.
            fragment.appAdapter.notifyDataSetChanged();
        }
    }
}
