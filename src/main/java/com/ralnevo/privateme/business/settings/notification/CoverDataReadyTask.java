/*
 * This is the main-thread half of cover icon loading. CoverLoadTask posts it once its icon list is
 * filled, and it hands that list to the activity's adapter and redraws the grid.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.view.View;

final class CoverDataReadyTask implements Runnable {
    final CoverLoadTask loader;

    CoverDataReadyTask(CoverLoadTask loadTask) {
        this.loader = loadTask;
    }

    @Override
    public void run() {
        if (loader.activity.iconAdapter != null) {
            loader.activity.iconAdapter.setIcons(loader.icons);
            loader.activity.iconAdapter.notifyDataSetChanged();
            // Hides the spinner that loadCoverIcons showed when loading started.
            loader.activity.loadingView.setVisibility(View.GONE);
            loader.activity.iconList.scrollToPosition(0);
        }
    }
}
