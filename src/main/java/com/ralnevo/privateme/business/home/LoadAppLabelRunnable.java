/*
 * Resolves a display label for a package and passes it, with the restart flag, to the home
 * activity's onAppLabelLoaded. If LocalPackageManager reports the package with a public source
 * path, the label is read from the APK at that path. Otherwise it comes from the system package
 * manager. A NameNotFoundException is caught, so the label stays the empty string.
 */
package com.ralnevo.privateme.business.home;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralnevo.privateme.client.local.LocalPackageManager;

final class LoadAppLabelRunnable implements Runnable {
    final HomeTabActivity owner;
    final String packageName;
    final boolean restart;

    LoadAppLabelRunnable(HomeTabActivity activity, String packageName, boolean restart) {
        this.owner = activity;
        this.packageName = packageName;
        this.restart = restart;
    }

    @Override
    public void run() {
        String pkgLabel = "";
        try {
            PackageManager pm = owner.getPackageManager();
            PackageInfo subInfo = LocalPackageManager.getInstance().getPackageInfo(packageName, 0, 0);
            if (subInfo != null && subInfo.applicationInfo != null &&
                    subInfo.applicationInfo.publicSourceDir != null) {

                // getPackageArchiveInfo parses the APK file directly, and its applicationInfo
                // lacks source paths. Both paths are filled in before loadLabel so it can read
                // resources from that file.
                PackageInfo rmPkgInfo = pm.getPackageArchiveInfo(
                        subInfo.applicationInfo.publicSourceDir,
                        0);
                if (rmPkgInfo != null && rmPkgInfo.applicationInfo != null) {
                    rmPkgInfo.applicationInfo.sourceDir = subInfo.applicationInfo.publicSourceDir;
                    rmPkgInfo.applicationInfo.publicSourceDir = subInfo.applicationInfo.publicSourceDir;

                    pkgLabel = rmPkgInfo.applicationInfo.loadLabel(pm).toString();
                }
            } else {
                // This branch is used when the local lookup returns null or has no path; the
                // system's installed copy of the package supplies the label.
                PackageInfo packageInfo = owner.getPackageManager().getPackageInfo(
                        packageName, 0);
                if (null != packageInfo
                        && null != packageInfo.applicationInfo) {
                    CharSequence label = packageInfo.applicationInfo
                            .loadLabel(pm);
                    // loadLabel's result is null-checked here, so a null label keeps the empty
                    // string.
                    if (null != label)
                        pkgLabel = label.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        owner.onAppLabelLoaded(pkgLabel, restart);
    }
}
