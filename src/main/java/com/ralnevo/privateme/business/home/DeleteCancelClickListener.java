/*
 * Cancel button of the delete confirmation dialog: records a declined-delete event and returns the
 * dragged item to its normal state.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.ralnevo.privateme.sdk.Analytics;

final class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;
    final RecyclerView.ViewHolder holder;

    DeleteCancelClickListener(HomeFragment fragment, RecyclerView.ViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(fragment.getAppContext(), "appdeletetimes", "delete_no");
        // Passes the same holder whose drag opened the dialog, so the fragment resets that item.
        fragment.resetDragState(holder);
    }
}
