/*
 * Turns the HTTP outcome of one CheckTask into an onCheckFinished call on that task's manager, and
 * reports the pull result as an event through AppPrefsProvider.
 */
package com.ralnevo.sdk;

import com.ralnevo.http.ResponseCallback;
import com.ralnevo.update.UpdatePrefs;
import com.ralnevo.util.DeviceUtil;
import com.ralnevo.util.Logger;

class UpdateRequestCallback extends ResponseCallback {
    final CheckTask task;

    UpdateRequestCallback(CheckTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String content) {
        Logger.info(UpdateManager.TAG, "onReqSuccessed runs on thread: "
                + Thread.currentThread().getName());

        // Cleared so a later check finds no finished thread to interrupt.
        task.manager.checkThread = null;


        // checkUpdate interrupts the older thread when starting a new check; if this callback runs
        // on such a thread, the body is not parsed and onCheckFinished is not called.
        if (false == Thread.currentThread().isInterrupted()) {
            // The parse result decides success, so an unreadable body is handled like a failed
            // request.
            boolean result = UpdatePrefs.parseResponse(content);
            task.manager.onCheckFinished(result);
            AppPrefsProvider.reportEvent("updatepull", "done");
        } else {
            Logger.info(UpdateManager.TAG, "onReqSuccessed: thread has been interrupt, do nothing");
            return;
        }
    }

    @Override
    public void onFailure(int code, String content) {
        Logger.info(UpdateManager.TAG, "onReqFailed runs on thread: "
                + Thread.currentThread().getName());

        task.manager.checkThread = null;
        if (Thread.currentThread().isInterrupted()) {
            Logger.info(UpdateManager.TAG, "onReqFailed: thread has been interrupt, do nothing");
        }

        Logger.error(UpdateManager.TAG, "check-update-failed: code=" + code + "; resp=" + content);

        task.manager.onCheckFinished(false);

        if (DeviceUtil.isNetworkAvailable(task.manager.context)) {
            // only report failures while the network is available
            AppPrefsProvider.reportEvent("updatepull", "fail");
        }
    }

    @Override
    public void onNotModified() {
        Logger.info(UpdateManager.TAG, "no new data");
        // Not modified counts as success, using the data already held by UpdatePrefs.
        task.manager.onCheckFinished(true);
        AppPrefsProvider.reportEvent("updatepull", "done");
    }
}
