package com.ralnevo.privateme.business.home;

import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v7.widget.RecyclerView;

final class SwipeRecoverAnimation extends RecoverAnimation {

    final int index;

    final RecyclerView.ViewHolder holder;

    final DragItemHelper owner2;

    SwipeRecoverAnimation(DragItemHelper owner, DragItemHelper owner2,
             RecyclerView.ViewHolder viewHolder,
            int actionState,
            int index, float startDx, float startDy, float targetX,
            float targetY, int swipeDir, RecyclerView.ViewHolder anotherView) {
        super(owner, viewHolder, actionState, index, startDx, startDy, targetX,
                targetY);
        this.owner2 = owner2;
        this.index = swipeDir;
        this.holder = anotherView;
    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat animation) {
        super.onAnimationEnd(animation);
        if (canceled) {
            return;
        }
        if (index <= 0) {
            owner2.callback.clearView(owner2.recyclerView, holder);
        } else {
            owner2.pendingCleanup.add(holder.itemView);
            isRunning = true;
            if (index > 0) {
                owner2.postDispatchSwipe(this, index);
            }
        }
        if (owner2.overdrawChild == holder.itemView) {
            owner2.removeChildDrawingOrder(holder.itemView);
        }
    }
}
