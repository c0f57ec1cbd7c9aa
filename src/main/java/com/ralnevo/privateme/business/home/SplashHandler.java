package com.ralnevo.privateme.business.home;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for the splash screen: message code 10000 makes the splash activity go to home, and
 * other codes are ignored.
 */
final class SplashHandler extends Handler {
    final SplashActivity owner;

    SplashHandler(SplashActivity owner) {
        this.owner = owner;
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
