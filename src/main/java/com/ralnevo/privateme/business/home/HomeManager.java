package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.helper.utils.Logger;

/**
 * Offers to clone the app that the user installs after the system market was opened from here
 * (MarketHelper.launchMarket): the next package added (MarketInstallReceiver) is checked against
 * the rules and handed to SysMarketInstallerProxy, which asks and clones it.
 */
public class HomeManager {
    private static final String TAG = HomeManager.class.getSimpleName();
    private static HomeManager instance;

    private boolean marketLaunched;
    private Context receiverContext;

    public static synchronized HomeManager getInstance() {
        if (instance == null) {
            instance = new HomeManager();
        }
        return instance;
    }

    /**
     * The system market was opened: watch for the app the user installs from it.
     */
    public void notifyLaunched() {
        marketLaunched = true;
        Context app = PrivateApp.getInstance();
        if (receiverContext != app) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            app.registerReceiver(new MarketInstallReceiver(), filter);
            receiverContext = app;
        }
        Logger.debug(TAG, "market launched, waiting for an install");
    }

    void onPackageAdded(String packageName) {
        if (!marketLaunched) {
            return;
        }
        PackageInfo info = null;
        try {
            info = PrivateApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug(TAG, "added package not found: %s", packageName);
        }
        TaskExecutor.execute(new PackageCheckRunnable(this, info, packageName));
    }

    void handlePackage(String packageName) {
        if (!marketLaunched) {
            return;
        }
        marketLaunched = false;
        Logger.debug(TAG, "offer to clone %s", packageName);
        Intent intent = new Intent(PrivateApp.getInstance(), SysMarketInstallerProxy.class);
        intent.putExtra("pkgname", packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PrivateApp.getInstance().startActivity(intent);
    }
}
