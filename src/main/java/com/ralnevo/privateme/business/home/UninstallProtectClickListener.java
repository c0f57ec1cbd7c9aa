/*
 * Dialog button handler that opens the uninstall-protection screen and logs an event noting that
 * this dialog led there.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.profile.PreventUninstallActivity;
import com.ralnevo.privateme.sdk.Analytics;

final class UninstallProtectClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    UninstallProtectClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // The explicit intent names the activity class, using the fragment's base activity as the
        // package context; the event below is logged after the launch request.
        intent.setClassName(fragment.getBaseActivity(),
                PreventUninstallActivity.class.getName());
        fragment.startActivity(intent);
        Analytics.logEvent(PrivateApp.getApp(), "uninstallprotect",
                "app_dia");
    }
}
