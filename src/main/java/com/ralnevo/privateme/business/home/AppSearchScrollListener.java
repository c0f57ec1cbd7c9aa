/*
 * Keeps the add-app screen's banner in step with list scrolling, and runs a queued action once
 * scrolling settles.
 */
package com.ralnevo.privateme.business.home;

import android.support.v7.widget.RecyclerView;

import com.ralnevo.privateme.helper.utils.Logger;

final class AppSearchScrollListener extends RecyclerView.OnScrollListener {
    final AddHideAppActivity owner;

    AppSearchScrollListener(AddHideAppActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // scrolledY sums the signed dy deltas, so it holds the total vertical offset, and the
        // banner is moved up by that amount. For example, dy of 30 and then -10 leaves scrolledY
        // at 20 and the banner 20 pixels up.
        owner.scrolledY += dy;
        owner.bannerAdView.setTranslationY(-owner.scrolledY);
        Logger.debug("mAppSearchTranY", "mAppSearchTranY:" + owner.scrolledY);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The pending action runs only when the list is idle. It is then cleared, so each queued
        // action runs once.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && owner.pendingScrollAction != null) {
            Logger.info(AddHideAppActivity.TAG, "onScrollStateChanged pending show image.");
            owner.pendingScrollAction.run();
            owner.pendingScrollAction = null;
        }
    }
}
