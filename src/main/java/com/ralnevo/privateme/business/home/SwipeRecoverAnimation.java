/*
 * Recover animation for a swiped item, acting on the helper's RecyclerView and callback when it
 * ends. Unless it was canceled, a non-positive swipeDir clears the view at once. A positive
 * swipeDir queues the item view for cleanup and posts the swipe dispatch. Either way it drops the
 * helper's drawing-order override if this item holds it.
 */
package com.ralnevo.privateme.business.home;

import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v7.widget.RecyclerView;

final class SwipeRecoverAnimation extends RecoverAnimation {

    final int swipeDir;

    final RecyclerView.ViewHolder holder;

    final DragItemHelper helper;

    SwipeRecoverAnimation(DragItemHelper owner, DragItemHelper helper,
             RecyclerView.ViewHolder viewHolder,
            int animationType,
            int actionState, float startDx, float startDy, float targetX,
            float targetY, int swipeDir, RecyclerView.ViewHolder holder) {
        super(owner, viewHolder, animationType, actionState, startDx, startDy, targetX,
                targetY);
        this.helper = helper;
        this.swipeDir = swipeDir;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat animation) {
        super.onAnimationEnd(animation);
        if (canceled) {
            return;
        }
        // With a non-positive swipeDir, no swipe is dispatched, so the callback's clearView is
        // called right away.
        if (swipeDir <= 0) {
            helper.callback.clearView(helper.recyclerView, holder);
        } else {
            // The item view is queued in pendingCleanup instead of being cleared here, because the
            // swipe result is dispatched later through postDispatchSwipe.
            helper.pendingCleanup.add(holder.itemView);
            isRunning = true;
            if (swipeDir > 0) {
                helper.postDispatchSwipe(this, swipeDir);
            }
        }
        // The drawing-order override is removed only when this item's view is the helper's current
        // overdrawChild.
        if (helper.overdrawChild == holder.itemView) {
            helper.removeChildDrawingOrder(holder.itemView);
        }
    }
}
