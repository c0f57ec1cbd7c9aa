package com.ralnevo.sdk;

import com.ralnevo.util.Logger;

class UiStatusTask implements Runnable {
    final UpdateManager owner;
    final int status;
    final int progress;
    final boolean fromUser;

    UiStatusTask(UpdateManager manager, int status, int progress, boolean fromUser) {
        this.owner = manager;
        this.status = status;
        this.progress = progress;
        this.fromUser = fromUser;
    }

    @Override
    public void run() {
        if (null == owner.listener) {
            Logger.error(UpdateManager.TAG, "null UI helper!");
        } else {
            owner.listener.onUpdateStatus(status, progress, fromUser);
        }
    }
}
