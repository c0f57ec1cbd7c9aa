/*
 * Handles the suggestion button of the unsupported-app dialog for a replacement package. If the
 * client reports the package as installed, its PackageInfo is looked up and the app is opened with
 * a loading overlay; otherwise the market page for that package is launched. The host dialog is
 * then dismissed in both cases.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.rules.Replacement;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.client.local.LocalPackageManager;
import com.ralnevo.privateme.sdk.Analytics;

final class InstalledAppClickListener implements DialogInterface.OnClickListener {

    final UnsupportDialogProxy host;

    final Replacement appInfo;

    InstalledAppClickListener(UnsupportDialogProxy host, Replacement info) {
        this.host = host;
        this.appInfo = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(host.activity, "errordia",
                "error_suggesty");

        String pkg = appInfo.getPkg();
        // This check decides between opening the installed copy and sending the user to the market
        // for the replacement package.
        if (ClientManager.getInstance().isAppInstalled(pkg)) {
            PackageInfo packageInfo = null;
            PrivateApp app = PrivateApp.getInstance();
            try {
                // The local package manager is asked first; the system package manager is only
                // queried when that lookup returns null.
                packageInfo = LocalPackageManager.getInstance()
                        .getPackageInfo(pkg, 0, 0);
                if (packageInfo == null) {
                    packageInfo = app.getPackageManager()
                            .getPackageInfo(pkg, 0);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }

            // If the system lookup throws NameNotFoundException, it is swallowed and packageInfo
            // stays null, so the AppModel is built from null.
            AppModel model = new AppModel(packageInfo);
            HomeAdapter.openApp(PrivateApp.getInstance(), model,
                    AppLaunchOverlay.STATE_LOADING);
        } else {
            MarketHelper.launchMarket(appInfo.getPkg());
        }
        // Dismissal comes after both branches, so the dialog closes whether the app was opened or
        // the market was launched.
        host.dialog.dismiss();
    }

}
