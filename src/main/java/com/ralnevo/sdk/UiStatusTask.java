/*
 * Carries one status change to the UpdateListener; UpdateManager posts it to its Handler, so run
 * executes on the looper thread that built the manager, and the listener is read only then.
 */
package com.ralnevo.sdk;

import com.ralnevo.util.Logger;

class UiStatusTask implements Runnable {
    final UpdateManager manager;
    final int status;
    final int type;
    final boolean fromUser;

    UiStatusTask(UpdateManager manager, int status, int type, boolean fromUser) {
        this.manager = manager;
        this.status = status;
        this.type = type;
        this.fromUser = fromUser;
    }

    @Override
    public void run() {
        if (null == manager.listener) {
            Logger.error(UpdateManager.TAG, "null UI helper!");
        } else {
            manager.listener.onUpdateStatus(status, type, fromUser);
        }
    }
}
