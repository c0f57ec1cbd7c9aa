/*
 * Dialog button handler that opens the system uninstall screen for the chosen app and then
 * dismisses the adapter's dialog.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;

final class UninstallAppListener implements DialogInterface.OnClickListener {

    final HomeAdapter host;

    final AppModel model;

    UninstallAppListener(HomeAdapter host, AppModel model) {
        this.host = host;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A check for this package is scheduled 30 seconds ahead before the uninstall screen
        // opens, so it is queued even if the launch fails.
        TaskExecutor.getHandler().postDelayed(new UninstallCheckTask(model.packageName), 30 * 1000);
        final String packageName = model.packageName;
        Intent it = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        it.setData(Uri.parse("package:" + packageName));
        try {
            host.activity.startActivity(it);
        } catch (Exception e) {
            // A launch failure is only printed; the dialog is dismissed either way.
            e.printStackTrace();
        }
        host.dialog.dismiss();
    }
}
