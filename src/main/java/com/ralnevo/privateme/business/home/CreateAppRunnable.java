/*
 * Does the create-app work and then resumes the view's progress. It prepares the app, registers
 * the package locally, installs the APK from the view's app model and stores the result on the
 * view. On success it runs the view's post-install step and posts events on the default EventBus.
 * Its last step always messages progressHandler, either at once or after a delay.
 */
package com.ralnevo.privateme.business.home;

import android.os.SystemClock;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.model.ValueHolder;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.client.local.LocalPackageManager;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.sdk.Analytics;

import org.greenrobot.eventbus.EventBus;

final class CreateAppRunnable implements Runnable {
    final CreatePrivateAppView view;

    CreateAppRunnable(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Elapsed realtime is used for timing because wall-clock changes do not affect it.
        long startCreateTime = SystemClock.elapsedRealtime();
        PrivateApp.getInstance().prepare();
        Logger.debug("CreatePrivateAppView", "create app handler...");
        // An exception from either call is only printed. mInstallResult then keeps whatever value
        // it held before, and the success check below decides what follows.
        try {
            LocalPackageManager.getInstance().initPackage(view.mAppModel.packageName, 0);
            view.mInstallResult = ClientManager.getInstance().installApp(view.mAppModel.apkPath, 36);
            Analytics.logEvent(view.getContext(), "creatname", view.mAppModel.packageName, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both the null check and isSuccess must pass before the post-install step runs or any
        // event is posted.
        if (view.mInstallResult != null && view.mInstallResult.isSuccess()) {
            view.doOptAsyncIfNeed(view.mAppModel.packageName);
            EventBus.getDefault().post(new ValueHolder(0));
            if (view.mCreateType != 1) {
                EventBus.getDefault().post(new ValueHolder(3));
            }
        }
        // the progress animation continues only after at least three seconds
        if (SystemClock.elapsedRealtime() - startCreateTime > 3000L) {
            view.progressHandler
                    .sendEmptyMessage(10000);
        } else {
            TaskExecutor.getHandler()
                    .postDelayed(new DelayedProgressRunnable(this),
                            3000L - (SystemClock.elapsedRealtime() - startCreateTime));
        }
    }
}
