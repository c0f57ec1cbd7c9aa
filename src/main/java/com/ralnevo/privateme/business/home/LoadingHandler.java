/*
 * Reacts to the loading screen's show and start callbacks. On show it hands a LaunchAppRunnable to
 * TaskExecutor to start the app. On start it schedules app initialization, but only for market
 * launches and only the first time.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.helper.utils.Logger;

final class LoadingHandler implements HideProgressCallback {

    final boolean fromMarket;
    /**
     * Set once onStarted has scheduled init, so later onStarted calls do not schedule it again.
     */
    boolean marketHandled;
    final AppModel appModel;
    final Intent launchIntent;
    final int userId;

    LoadingHandler(boolean fromMarketIn, AppModel appModelIn, Intent intentIn, int userIdIn) {
        fromMarket = fromMarketIn;
        appModel = appModelIn;
        launchIntent = intentIn;
        userId = userIdIn;
        marketHandled = false;
    }

    @Override
    public void onShow() {
        Logger.debug(LoadingActivity.TAG, "onShowLoadingHandler");
        TaskExecutor.execute(new LaunchAppRunnable(this, appModel, launchIntent,
                userId));
    }

    @Override
    public void onStarted() {
        Logger.debug(LoadingActivity.TAG, "onHideLoadingHandler");
        // Example: fromMarket true gives one scheduleInit on the first call and none after that.
        // With fromMarket false, scheduleInit is never called.
        if (fromMarket && !marketHandled) {
            AppUtil.scheduleInit(PrivateApp.getInstance());
            marketHandled = true;
        }
    }

    @Override
    public void onCancel() {
    }
}
