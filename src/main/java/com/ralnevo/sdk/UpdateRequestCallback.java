package com.ralnevo.sdk;

import com.ralnevo.http.ResponseCallback;
import com.ralnevo.update.UpdatePrefs;
import com.ralnevo.util.DeviceUtil;
import com.ralnevo.util.Logger;

class UpdateRequestCallback extends ResponseCallback {
    final CheckTask outer;

    UpdateRequestCallback(CheckTask task) {
        this.outer = task;
    }

    @Override
    public void onSuccess(String content) {
        Logger.info(UpdateManager.TAG, "onReqSuccessed runs on thread: "
                + Thread.currentThread().getName());

        outer.owner.checkThread = null;


        if (false == Thread.currentThread().isInterrupted()) {
            boolean result = UpdatePrefs.parseResponse(content);
            outer.owner.onCheckFinished(result);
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

        outer.owner.checkThread = null;
        if (Thread.currentThread().isInterrupted()) {
            Logger.info(UpdateManager.TAG, "onReqFailed: thread has been interrupt, do nothing");
        }

        Logger.error(UpdateManager.TAG, "check-update-failed: code=" + code + "; resp=" + content);

        outer.owner.onCheckFinished(false);

        if (DeviceUtil.isNetworkAvailable(outer.owner.context)) {
            // only report failures while the network is available
            AppPrefsProvider.reportEvent("updatepull", "fail");
        }
    }

    @Override
    public void onNotModified() {
        Logger.info(UpdateManager.TAG, "no new data");
        outer.owner.onCheckFinished(true);
        AppPrefsProvider.reportEvent("updatepull", "done");
    }
}
