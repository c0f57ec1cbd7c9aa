/*
 * Key listener on the delete dialog that resets the dragged item when back is pressed.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

final class KeyBackDismissListener implements DialogInterface.OnKeyListener {
    final HomeFragment fragment;
    final RecyclerView.ViewHolder holder;

    KeyBackDismissListener(HomeFragment fragment, RecyclerView.ViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.resetDragState(holder);
        }
        // Returning false leaves the key unconsumed, so the dialog still handles back itself; back
        // sends both a down and an up event, so the reset above runs for each.
        return false;
    }
}
