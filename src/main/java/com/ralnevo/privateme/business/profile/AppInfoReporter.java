package com.ralnevo.privateme.business.profile;

import android.text.format.DateUtils;

import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.client.local.LocalPrefs;

public class AppInfoReporter extends ReportTask {

    static final String TAG = AppInfoReporter.class.getSimpleName();

    @Override
    public boolean report() {
        super.report();
        TaskExecutor.execute(new InstalledAppsReportTask(this));
        return false;
    }

    @Override
    public String getReportName() {
        return "appinfo_desc";
    }

    @Override
    public boolean shouldReport() {
        long lastReportTime = LocalPrefs.getInstance().getLong("key_app_info_report_time");
        return System.currentTimeMillis() - lastReportTime >= DateUtils.DAY_IN_MILLIS;
    }
}
