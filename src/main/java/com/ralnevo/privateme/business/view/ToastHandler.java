/*
 * Main-thread handler for CommonToast's shared queue: message 100 appends the toast in obj, and
 * 101 shows the queue head.
 */
package com.ralnevo.privateme.business.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ToastHandler extends Handler {
    ToastHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                // Checked before adding, so only a toast entering an empty queue starts at once;
                // later ones wait for the 101 that hideView sends.
                boolean isEmpty = CommonToast.queue.isEmpty();
                CommonToast.queue.add((CommonToast) msg.obj);
                if (isEmpty) {
                    CommonToast.handler.sendEmptyMessage(101);
                }
                break;
            case 101:
                if (!CommonToast.queue.isEmpty())
                    CommonToast.queue.get(0).show();
                break;
        }
    }
}
