/*
 * Delays the owner's onSwiped callback until the RecyclerView's item animator is idle and the
 * owner has no recover animation running. Until then it posts itself back onto the RecyclerView
 * and checks again. It stops without a callback if the view is gone or detached, the animation was
 * canceled, or the holder has lost its adapter position.
 */
package com.ralnevo.privateme.business.home;

import android.support.v7.widget.RecyclerView;

final class ItemAnimatorWaitRunnable implements Runnable {

    final DragItemHelper owner;

    final RecoverAnimation animation;

    final int swipeDir;

    ItemAnimatorWaitRunnable(DragItemHelper owner,
            RecoverAnimation animation,
            int swipeDir) {
        this.owner = owner;
        this.animation = animation;
        this.swipeDir = swipeDir;
    }

    @Override
    public void run() {
        if (owner.recyclerView != null && owner.recyclerView.isAttachedToWindow()
                && !animation.canceled) {
            final RecyclerView.ViewHolder holder = animation.viewHolder;
            // -1 is RecyclerView.NO_POSITION, so a holder with no adapter position is dropped with
            // no callback and no repost.
            if (holder.getAdapterPosition() != -1) {
                final RecyclerView.ItemAnimator animator = owner.recyclerView.getItemAnimator();
                if (animator == null || !animator.isRunning(null)) {
                    if (!owner.hasRunningRecoverAnim()) {
                        owner.callback.onSwiped(animation.viewHolder, swipeDir);
                        return;
                    }
                }
                // Reposting this same runnable checks again on a later pass of the message loop
                // until both kinds of animation have finished.
                owner.recyclerView.post(this);
            }
        }
    }
}
