package com.ralnevo.privateme.business.profile;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.client.local.LocalPrefs;

import java.io.File;

public class NotifyReporter extends ReportTask {

    public final static String TAG = NotifyReporter.class.getSimpleName();

    @Override
    public boolean report() {
        super.report();
        TaskExecutor.execute(new AppStatusReportTask(this));
        return false;
    }

    static boolean isApkPresent(PackageInfo pkgInfo) {
        if (pkgInfo != null && pkgInfo.applicationInfo != null
                && !TextUtils.isEmpty(pkgInfo.applicationInfo.publicSourceDir)) {
            return new File(pkgInfo.applicationInfo.publicSourceDir).exists();
        }
        return false;
    }

    @Override
    public String getReportName() {
        return "notify_desc";
    }

    @Override
    public boolean shouldReport() {
        long lastReportTime = LocalPrefs.getInstance().getLong("key_notify_mg_report_time");
        return System.currentTimeMillis() - lastReportTime >= DateUtils.DAY_IN_MILLIS;
    }
}
