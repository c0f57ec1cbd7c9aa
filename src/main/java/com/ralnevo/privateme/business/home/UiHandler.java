package com.ralnevo.privateme.business.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class UiHandler extends Handler {
    final HomeTabActivity owner;

    UiHandler(HomeTabActivity owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                owner.hideHomeTip();
                break;
        }
    }
}
