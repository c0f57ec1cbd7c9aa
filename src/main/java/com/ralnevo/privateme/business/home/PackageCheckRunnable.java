/*
 * Checks one package off the main flow: when package info exists and RuleManager says the app
 * needs no replacement, a callback carrying the package name is posted to the shared handler.
 */
package com.ralnevo.privateme.business.home;

import android.content.pm.PackageInfo;

import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.rules.RuleManager;

final class PackageCheckRunnable implements Runnable {

    final HomeManager owner;

    final PackageInfo packageInfo;

    final String packageName;

    PackageCheckRunnable(HomeManager owner, PackageInfo packageInfo,
            String packageName) {
        this.owner = owner;
        this.packageInfo = packageInfo;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // A null PackageInfo, or an app that needs replacement, posts nothing.
        if (packageInfo != null) {
            if (!RuleManager.needsReplacement(new AppModel(packageInfo))) {
                TaskExecutor.getHandler().post(new PackageCheckCallbackRunnable(this, packageName));
            }
        }
    }
}
