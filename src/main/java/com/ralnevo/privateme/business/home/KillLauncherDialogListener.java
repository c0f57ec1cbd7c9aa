/*
 * Handles a button of an error dialog. It logs an analytics event, sends the user to the home
 * screen, then searches the running processes for one with a fixed name and kills it. Starting the
 * home screen is best effort: any exception is swallowed, so the process search still runs.
 */
package com.ralnevo.privateme.business.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.ralnevo.privateme.sdk.Analytics;

import java.util.List;

final class KillLauncherDialogListener implements DialogInterface.OnClickListener {
    final HomeTabActivity owner;

    KillLauncherDialogListener(HomeTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(owner, "errordia", "error_restary");
        // An ACTION_MAIN intent with CATEGORY_HOME resolves to the device's home screen.
        Intent selector = new Intent();
        selector.setAction(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        try {
            owner.startActivity(selector);
        } catch (Exception e) {
        }
        ActivityManager am = (ActivityManager) owner
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am
                .getRunningAppProcesses();
        // getRunningAppProcesses can return null, and each entry and its name are null-checked
        // before the comparison. The loop breaks on the first match, so at most one process is
        // killed.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processes) {
                if (runningAppProcessInfo == null
                        || runningAppProcessInfo.processName == null
                        || !runningAppProcessInfo.processName
                        .equals("com.ralnevo.cloneit:core"))
                    continue;
                // Process.killProcess only succeeds for processes the calling app may kill, such
                // as those sharing its user ID.
                Process.killProcess(runningAppProcessInfo.pid);
                break;
            }
        }
    }
}
