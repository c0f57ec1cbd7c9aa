/*
 * Uninstalls a cloned app. If the user ticked the checkbox, it first copies the app's APK into the
 * shared APK directory and afterwards opens the system package installer on that copy. The copy is
 * taken before uninstallApp runs. The installer step afterwards only checks that the copied file
 * exists.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;
import android.net.Uri;

import com.ralnevo.privateme.business.model.ValueHolder;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.helper.utils.FileUtils;
import com.ralnevo.privateme.os.StoragePaths;
import com.ralnevo.privateme.sdk.Analytics;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

final class ApkInstallRunnable implements Runnable {

    final UninstallClickListener clickListener;
    final AppSetting appSetting;

    ApkInstallRunnable(UninstallClickListener clickListener, AppSetting appSetting) {
        this.clickListener = clickListener;
        this.appSetting = appSetting;
    }
    @Override
    public void run() {
        // A null checkBox counts as unchecked, so only the uninstall, the event post and the
        // crash-record clearing run.
        boolean checked = false;
        if (clickListener.checkBox != null) {
            checked = clickListener.checkBox.isChecked();
        }
        // The destination is named after the package, so com.example.app becomes
        // com.example.app.apk in the APK directory. It is computed even when unchecked so the
        // final existence check can reuse it.
        File dst = new File(StoragePaths.getApkDir(), clickListener.appModel.packageName + ".apk");
        if (checked && appSetting != null) {
            // Copy the apk out so it can be installed to the system after removal
            File parentDir = dst.getParentFile();
            boolean result = true;
            // If mkdirs fails, the copy is skipped, and the installer below then opens only if an
            // earlier copy already sits at dst.
            if (!parentDir.exists()) {
                result = parentDir.mkdirs();
            }

            if(result) {
                File apkFile = new File(appSetting.apkPath);
                FileUtils.copyFile(apkFile, dst);
            }

            Analytics.logEvent(clickListener.fragment.getAppContext(),"instaltosys","diachoseyes");
        }

        ClientManager.getInstance().uninstallApp(clickListener.appModel.packageName);
        EventBus.getDefault().post(new ValueHolder(1));
        LaunchStateManager.getInstance().clearCrashRecord(clickListener.appModel.packageName);

        // When checked but appSetting was null, no copy was made here, so the installer opens only
        // for a file already present. FLAG_ACTIVITY_NEW_TASK is needed because the context used is
        // not guaranteed to be an Activity.
        if (checked) {
            if (dst.exists()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(new File(dst.getPath())),
                        "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                clickListener.fragment.getAppContext().startActivity(intent);
            }
        }
    }
}
