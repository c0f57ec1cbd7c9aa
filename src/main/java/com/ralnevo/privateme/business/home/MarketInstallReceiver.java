package com.ralnevo.privateme.business.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a newly installed (not updated) package to HomeManager.
 */
final class MarketInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        HomeManager.getInstance().onPackageAdded(intent.getData().getSchemeSpecificPart());
    }
}
