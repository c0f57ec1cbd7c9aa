/*
 * Runs one auto-scroll step during a drag: while an item is selected and scrollIfNecessary reports
 * true, it checks for a move and reposts itself for the next animation frame.
 */
package com.ralnevo.privateme.business.home;

import android.support.v4.view.ViewCompat;

final class ItemTouchScrollRunnable implements Runnable {

    final DragItemHelper owner;

    ItemTouchScrollRunnable(DragItemHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.selected != null && owner.scrollIfNecessary()) {
            if (owner.selected != null) {
                owner.moveIfNecessary(owner.selected);
            }
            // Removing queued copies first keeps a single repost chain.
            owner.recyclerView.removeCallbacks(owner.scrollRunnable);
            ViewCompat.postOnAnimation(owner.recyclerView, this);
        }
    }
}
