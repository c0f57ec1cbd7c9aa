/*
 * Asks the client manager to pre-optimize one package and logs how long the call took.
 */
package com.ralnevo.privateme.business.home;

import android.os.SystemClock;

import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.helper.utils.Logger;

import java.io.IOException;

final class OptimizeAppRunnable implements Runnable {
    final CreatePrivateAppView view;
    final String packageName;

    OptimizeAppRunnable(CreatePrivateAppView view, String packageName) {
        this.view = view;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            Logger.info("CreatePrivateAppView", "doOptAsyncIfNeed, start--------------->");
            // elapsedRealtime is monotonic, so wall-clock changes do not skew the measured cost.
            long start = SystemClock.elapsedRealtime();
            ClientManager.getInstance().preOptimize(packageName);
            Logger.info("CreatePrivateAppView", "doOptAsyncIfNeed, preOpt cost: %d",
                    SystemClock.elapsedRealtime() - start);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
