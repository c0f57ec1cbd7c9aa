/*
 * Feeds RecyclerView touch events into DragItemHelper to drive dragging and swiping of items.
 * Interception records the active pointer and the touch origin, can take over an item that is
 * still animating back, and claims the gesture once an item is selected. Later events update the
 * offset, move items, run auto-scroll and release the selection on up or cancel. All gesture state
 * lives in the owner and is shared with the helper's other callbacks.
 */
package com.ralnevo.privateme.business.home;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

final class ItemTouchListener implements RecyclerView.OnItemTouchListener {

    final DragItemHelper owner;

    ItemTouchListener(DragItemHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView,
            MotionEvent event) {
        // The gesture detector is given every event before any other handling.
        owner.gestureDetector.onTouchEvent(event);
        final int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            owner.activePointerId = MotionEventCompat.getPointerId(event, 0);
            owner.initialTouchX = event.getX();
            owner.initialTouchY = event.getY();
            owner.obtainVelocityTracker();
            // Touching an item that is still animating back grabs it mid-flight; subtracting its
            // current offset from the origin keeps it where it is drawn.
            if (owner.selected == null) {
                final RecoverAnimation animation = owner.findAnimation(event);
                if (animation != null) {
                    owner.initialTouchX -= animation.currentX;
                    owner.initialTouchY -= animation.currentY;
                    owner.endRecoverAnimation(animation.viewHolder, true);
                    // If the view was still waiting for cleanup, the callback clears it now,
                    // before it is selected again.
                    if (owner.pendingCleanup.remove(animation.viewHolder.itemView)) {
                        owner.callback.clearView(owner.recyclerView, animation.viewHolder);
                    }
                    owner.select(animation.viewHolder, animation.actionState);
                    owner.updateDxDy(event, owner.selectedFlags, 0);
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP) {
            // -1 marks that no pointer is active; onTouchEvent returns early while it holds.
            owner.activePointerId = -1;
            owner.select(null, 0);
        } else if (owner.activePointerId != -1) {
            final int index = MotionEventCompat.findPointerIndex(event,
                    owner.activePointerId);
            if (index >= 0) {
                // A negative index means the active pointer is not in this event, so
                // checkSelectForSwipe is skipped.
                owner.checkSelectForSwipe(action, event, index);
            }
        }

        if (owner.velocityTracker != null) {
            owner.velocityTracker.addMovement(event);
        }
        // Returning true once an item is selected makes RecyclerView send the rest of the gesture
        // to onTouchEvent.
        return owner.selected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        owner.gestureDetector.onTouchEvent(event);
        if (owner.velocityTracker != null) {
            owner.velocityTracker.addMovement(event);
        }
        if (owner.activePointerId == -1) {
            return;
        }
        final int action = MotionEventCompat.getActionMasked(event);
        final int activePointerIndex = MotionEventCompat.findPointerIndex(event,
                owner.activePointerId);
        if (activePointerIndex >= 0) {
            owner.checkSelectForSwipe(action, event, activePointerIndex);
        }
        final RecyclerView.ViewHolder vh = owner.selected;
        if (vh == null) {
            return;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                if (activePointerIndex >= 0) {
                    owner.updateDxDy(event, owner.selectedFlags, activePointerIndex);
                    owner.moveIfNecessary(vh);
                    // Queued scroll callbacks are removed before one scroll step runs directly, so
                    // only one repost chain stays alive.
                    owner.recyclerView.removeCallbacks(owner.scrollRunnable);
                    owner.scrollRunnable.run();
                    // The redraw makes the dragged item follow its new offset.
                    owner.recyclerView.invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (owner.velocityTracker != null) {
                    // Velocity is computed in pixels per second, capped at the RecyclerView's
                    // fling limit, before the item is released.
                    owner.velocityTracker.computeCurrentVelocity(1000,
                            owner.recyclerView.getMaxFlingVelocity());
                }
                owner.select(null, 0);
                owner.activePointerId = -1;
                break;
            case MotionEventCompat.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventCompat.getActionIndex(
                        event);
                final int pointerId = MotionEventCompat.getPointerId(event,
                        pointerIndex);
                if (pointerId == owner.activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    if (owner.velocityTracker != null) {
                        owner.velocityTracker.computeCurrentVelocity(1000,
                                owner.recyclerView.getMaxFlingVelocity());
                    }
                    // The other of the first two pointers takes over: lifting index 0 picks 1, and
                    // lifting any other index picks 0.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    owner.activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
                    owner.updateDxDy(event, owner.selectedFlags, pointerIndex);
                }
                break;
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Only a request to stop intercepting matters, and it drops the current selection.
        if (!disallowIntercept) {
            return;
        }
        owner.select(null, 0);
    }
}
