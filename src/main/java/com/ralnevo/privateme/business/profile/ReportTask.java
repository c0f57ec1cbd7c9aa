package com.ralnevo.privateme.business.profile;

import com.ralnevo.privateme.helper.utils.Logger;

public class ReportTask {

    private static final String TAG = ReportTask.class.getSimpleName();

    public void reportIfDue() {
        if (shouldReport()) {
            report();
        }
    }

    public boolean shouldReport() {
        return false;
    }

    public boolean report() {
        Logger.debug(TAG, getReportName() + ",report data....");
        return false;
    }

    public String getReportName() {
        return null;
    }

}
