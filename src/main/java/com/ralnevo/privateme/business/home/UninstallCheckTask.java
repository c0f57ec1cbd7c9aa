/*
 * Checks, when run, whether the package named at construction is still installed; if not, it
 * writes a debug log and records an "uninstall" analytics event.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.helper.utils.PackageHelper;
import com.ralnevo.privateme.sdk.Analytics;

class UninstallCheckTask implements Runnable {

  String pkgName;

  public UninstallCheckTask(String pkgName) {
    this.pkgName = pkgName;
  }

  @Override
  public void run() {
    // The check happens in run, not at construction, and an installed package produces no output.
    if (!PackageHelper.isInstalled(PrivateApp.getInstance(), pkgName)) {
      Logger.debug(HomeAdapter.LOG_TAG, "DeleteCheckStat, pkg: %s is uninstalled.", pkgName);
      // The event label is the package name with a "dia_" prefix, for example
      // "dia_com.example.app".
      Analytics.logEvent(PrivateApp.getInstance(), "uninstall", "dia_" + pkgName);
    }
  }
}
