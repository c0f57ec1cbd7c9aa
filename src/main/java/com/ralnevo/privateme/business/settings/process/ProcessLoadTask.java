package com.ralnevo.privateme.business.settings.process;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running processes of the clones and shows them with the memory ring.
 */
final class ProcessLoadTask implements Runnable {
    final ProcessSettingActivity activity;

    ProcessLoadTask(ProcessSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        List<ProcessInfoModel> processes = new ArrayList<ProcessInfoModel>();
        ProcessListAdapter.loadRunningProcesses(processes);
        activity.adapter.setData(processes);
        activity.updateMemoryInfo();
    }
}
