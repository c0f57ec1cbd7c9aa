/*
 * Starts the view's second progress animation on message 10000, but only once the first animation
 * has set the finished flag.
 */
package com.ralnevo.privateme.business.home;

import android.os.Handler;
import android.os.Message;

final class CreateProgressHandler extends Handler {
    final CreatePrivateAppView view;

    CreateProgressHandler(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10000) {
            if (view.isProgressAnimFinish) {
                view.twoProgressAnim();
            }
        }
    }
}
