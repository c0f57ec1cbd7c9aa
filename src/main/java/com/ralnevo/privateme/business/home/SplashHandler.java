package com.ralnevo.privateme.business.home;

import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
    final SplashActivity owner;

    SplashHandler(SplashActivity o) {
        this.owner = o;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                owner.goToHome();
                break;
        }
    }
}
