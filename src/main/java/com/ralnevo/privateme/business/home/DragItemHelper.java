package com.ralnevo.privateme.business.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import com.ralnevo.privateme.helper.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Drags the cells of the home grid (a copy of the support library's ItemTouchHelper whose
 * inner parts are ItemTouchListener, RecoverAnimation, SwipeRecoverAnimation,
 * ItemTouchScrollRunnable, DragChildDrawingOrder and ItemAnimatorWaitRunnable).
 * The rules (which cell moves, where it may drop) are in {@link DragCallback}.
 */
public class DragItemHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {

    private static final String TAG = DragItemHelper.class.getSimpleName();

    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    public static final int ANIMATION_TYPE_SWIPE_SUCCESS = 2;
    public static final int ANIMATION_TYPE_SWIPE_CANCEL = 4;
    public static final int ANIMATION_TYPE_DRAG = 8;

    static final int DIRECTION_FLAG_COUNT = 8;

    final List<View> pendingCleanup = new ArrayList<>();
    private final float[] tmpPosition = new float[2];

    RecyclerView.ViewHolder selected;
    float initialTouchX;
    float initialTouchY;
    float dx;
    float dy;
    float selectedStartX;
    float selectedStartY;
    int activePointerId = -1;
    DragCallback callback;
    int actionState = ACTION_STATE_IDLE;
    int selectedFlags;
    List<RecoverAnimation> recoverAnimations = new ArrayList<>();
    RecyclerView recyclerView;
    final Runnable scrollRunnable = new ItemTouchScrollRunnable(this);
    VelocityTracker velocityTracker;
    private List<RecyclerView.ViewHolder> swapTargets;
    private List<Integer> distances;
    private RecyclerView.ChildDrawingOrderCallback childDrawingOrder;
    View overdrawChild;
    int overdrawChildPosition = -1;
    GestureDetectorCompat gestureDetector;
    private final RecyclerView.OnItemTouchListener itemTouchListener = new ItemTouchListener(this);
    private Rect tmpRect;
    private long dragScrollStartTimeInMs;

    public DragItemHelper(DragCallback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeItemDecoration(this);
            this.recyclerView.removeOnItemTouchListener(itemTouchListener);
            this.recyclerView.removeOnChildAttachStateChangeListener(this);
            for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                callback.clearView(this.recyclerView, recoverAnimations.get(i).viewHolder);
            }
            recoverAnimations.clear();
            overdrawChild = null;
            overdrawChildPosition = -1;
            releaseVelocityTracker();
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(itemTouchListener);
            recyclerView.addOnChildAttachStateChangeListener(this);
            // drags start from the adapter's long click (HomeFragment.onStartDrag)
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener());
        }
    }

    private void getSelectedDxDy(float[] outPosition) {
        if ((selectedFlags & (DragCallback.LEFT | DragCallback.RIGHT)) != 0) {
            outPosition[0] = selectedStartX + dx - selected.itemView.getLeft();
        } else {
            outPosition[0] = selected.itemView.getTranslationX();
        }
        if ((selectedFlags & (DragCallback.UP | DragCallback.DOWN)) != 0) {
            outPosition[1] = selectedStartY + dy - selected.itemView.getTop();
        } else {
            outPosition[1] = selected.itemView.getTranslationY();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float dx = 0, dy = 0;
        if (selected != null) {
            getSelectedDxDy(tmpPosition);
            dx = tmpPosition[0];
            dy = tmpPosition[1];
        }
        callback.onDrawOver(c, parent, selected, recoverAnimations, actionState, dx, dy);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        overdrawChildPosition = -1;
        float dx = 0, dy = 0;
        if (selected != null) {
            getSelectedDxDy(tmpPosition);
            dx = tmpPosition[0];
            dy = tmpPosition[1];
        }
        callback.onDraw(c, parent, selected, recoverAnimations, actionState, dx, dy);
    }

    void select(RecyclerView.ViewHolder selected, int actionState) {
        if (selected == this.selected && actionState == this.actionState) {
            return;
        }
        dragScrollStartTimeInMs = Long.MIN_VALUE;
        final int prevActionState = this.actionState;
        endRecoverAnimation(selected, true);
        this.actionState = actionState;
        if (actionState == ACTION_STATE_DRAG) {
            overdrawChild = selected.itemView;
            addChildDrawingOrder();
        }
        int actionStateMask = (1 << (DIRECTION_FLAG_COUNT + DIRECTION_FLAG_COUNT * actionState)) - 1;
        boolean preventLayout = false;

        if (this.selected != null) {
            final RecyclerView.ViewHolder prevSelected = this.selected;
            if (prevSelected.itemView.getParent() != null) {
                // the home grid only drags, so a released cell always goes back (no swipe out)
                final int swipeDir = 0;
                releaseVelocityTracker();
                final int animationType = prevActionState == ACTION_STATE_DRAG
                        ? ANIMATION_TYPE_DRAG : ANIMATION_TYPE_SWIPE_CANCEL;
                getSelectedDxDy(tmpPosition);
                final float currentTranslateX = tmpPosition[0];
                final float currentTranslateY = tmpPosition[1];
                final RecoverAnimation rv = new SwipeRecoverAnimation(this, this, prevSelected,
                        animationType, prevActionState, currentTranslateX, currentTranslateY,
                        0, 0, swipeDir, prevSelected);
                rv.setDuration(callback.getAnimationDuration(recyclerView, animationType,
                        -currentTranslateX, -currentTranslateY));
                recoverAnimations.add(rv);
                rv.startAnimation();
                preventLayout = true;
            } else {
                removeChildDrawingOrder(prevSelected.itemView);
                callback.clearView(recyclerView, prevSelected);
            }
            this.selected = null;
        }
        if (selected != null) {
            selectedFlags = (callback.getMovementFlags(recyclerView, selected) & actionStateMask)
                    >> (this.actionState * DIRECTION_FLAG_COUNT);
            selectedStartX = selected.itemView.getLeft();
            selectedStartY = selected.itemView.getTop();
            this.selected = selected;
            if (actionState == ACTION_STATE_DRAG) {
                selected.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
        final ViewParent rvParent = recyclerView.getParent();
        if (rvParent != null) {
            rvParent.requestDisallowInterceptTouchEvent(this.selected != null);
        }
        if (!preventLayout) {
            recyclerView.getLayoutManager().requestSimpleAnimationsInNextLayout();
        }
        recyclerView.invalidate();
    }

    void postDispatchSwipe(final RecoverAnimation anim, final int swipeDir) {
        recyclerView.post(new ItemAnimatorWaitRunnable(this, anim, swipeDir));
    }

    boolean hasRunningRecoverAnim() {
        final int size = recoverAnimations.size();
        for (int i = 0; i < size; i++) {
            if (!recoverAnimations.get(i).ended) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scrolls the list when the dragged cell is held over its top or bottom edge.
     * @return true if the list was scrolled
     */
    boolean scrollIfNecessary() {
        if (selected == null) {
            dragScrollStartTimeInMs = Long.MIN_VALUE;
            return false;
        }
        final long now = System.currentTimeMillis();
        final long scrollDuration = dragScrollStartTimeInMs == Long.MIN_VALUE ? 0 : now - dragScrollStartTimeInMs;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (tmpRect == null) {
            tmpRect = new Rect();
        }
        int scrollY = 0;
        lm.calculateItemDecorationsForChild(selected.itemView, tmpRect);
        if (lm.canScrollVertically()) {
            int curY = (int) (selectedStartY + dy);
            final int topDiff = curY - tmpRect.top - recyclerView.getPaddingTop();
            if (dy < 0 && topDiff < 0) {
                scrollY = topDiff;
            } else if (dy > 0) {
                final int bottomDiff = curY + selected.itemView.getHeight() + tmpRect.bottom
                        - (recyclerView.getHeight() - recyclerView.getPaddingBottom());
                if (bottomDiff > 0) {
                    scrollY = bottomDiff;
                }
            }
        }
        if (scrollY != 0) {
            scrollY = callback.interpolateOutOfBoundsScroll(recyclerView,
                    selected.itemView.getHeight(), scrollY,
                    recyclerView.getHeight(), scrollDuration);
        }
        if (scrollY != 0) {
            if (dragScrollStartTimeInMs == Long.MIN_VALUE) {
                dragScrollStartTimeInMs = now;
            }
            recyclerView.scrollBy(0, scrollY);
            return true;
        }
        dragScrollStartTimeInMs = Long.MIN_VALUE;
        return false;
    }

    private List<RecyclerView.ViewHolder> findSwapTargets(RecyclerView.ViewHolder viewHolder) {
        if (swapTargets == null) {
            swapTargets = new ArrayList<>();
            distances = new ArrayList<>();
        } else {
            swapTargets.clear();
            distances.clear();
        }
        final int left = Math.round(selectedStartX + dx);
        final int top = Math.round(selectedStartY + dy);
        final int right = left + viewHolder.itemView.getWidth();
        final int bottom = top + viewHolder.itemView.getHeight();
        final int centerX = (left + right) / 2;
        final int centerY = (top + bottom) / 2;
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        final int childCount = lm.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View other = lm.getChildAt(i);
            if (other == viewHolder.itemView) {
                continue;
            }
            if (other.getBottom() < top || other.getTop() > bottom
                    || other.getRight() < left || other.getLeft() > right) {
                continue;
            }
            final RecyclerView.ViewHolder otherVh = recyclerView.getChildViewHolder(other);
            if (callback.canDropOver(recyclerView, selected, otherVh)) {
                // find the index to add
                final int dx = Math.abs(centerX - (other.getLeft() + other.getRight()) / 2);
                final int dy = Math.abs(centerY - (other.getTop() + other.getBottom()) / 2);
                final int dist = dx * dx + dy * dy;

                int pos = 0;
                final int cnt = swapTargets.size();
                for (int j = 0; j < cnt; j++) {
                    if (dist > distances.get(j)) {
                        pos++;
                    } else {
                        break;
                    }
                }
                swapTargets.add(pos, otherVh);
                distances.add(pos, dist);
            }
        }
        return swapTargets;
    }

    /**
     * Checks if the dragged cell is over another one far enough to take its place.
     */
    void moveIfNecessary(RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.isLayoutRequested()) {
            return;
        }
        if (actionState != ACTION_STATE_DRAG) {
            return;
        }
        final float threshold = callback.getMoveThreshold(viewHolder);
        final int x = (int) (selectedStartX + dx);
        final int y = (int) (selectedStartY + dy);
        if (Math.abs(y - viewHolder.itemView.getTop()) < viewHolder.itemView.getHeight() * threshold
                && Math.abs(x - viewHolder.itemView.getLeft()) < viewHolder.itemView.getWidth() * threshold) {
            return;
        }
        List<RecyclerView.ViewHolder> swapTargets = findSwapTargets(viewHolder);
        if (swapTargets.size() == 0) {
            return;
        }
        RecyclerView.ViewHolder target = callback.chooseDropTarget(viewHolder, swapTargets, x, y);
        if (target == null) {
            swapTargets.clear();
            distances.clear();
            return;
        }
        final int toPosition = target.getAdapterPosition();
        final int fromPosition = viewHolder.getAdapterPosition();
        if (callback.onMove(recyclerView, viewHolder, target)) {
            callback.onMoved(recyclerView, viewHolder, fromPosition, target, toPosition, x, y);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        removeChildDrawingOrder(view);
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        if (selected != null && holder == selected) {
            select(null, ACTION_STATE_IDLE);
        } else {
            endRecoverAnimation(holder, false);
            if (pendingCleanup.remove(holder.itemView)) {
                callback.clearView(recyclerView, holder);
            }
        }
    }

    /**
     * Ends the running recover animation of the holder.
     * @return the animation type of the ended animation, 0 if there was none
     */
    int endRecoverAnimation(RecyclerView.ViewHolder viewHolder, boolean override) {
        final int recoverAnimSize = recoverAnimations.size();
        for (int i = recoverAnimSize - 1; i >= 0; i--) {
            final RecoverAnimation anim = recoverAnimations.get(i);
            if (anim.viewHolder == viewHolder) {
                anim.canceled |= override;
                if (!anim.ended) {
                    anim.cancel();
                }
                recoverAnimations.remove(i);
                return anim.animationType;
            }
        }
        return 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
    }

    void obtainVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Swiping is off on the home grid, so a move never selects a cell here: cells are
     * only picked up by {@link #startDrag}.
     */
    boolean checkSelectForSwipe(int action, MotionEvent motionEvent, int pointerIndex) {
        return false;
    }

    View findChildView(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        if (selected != null) {
            final View selectedView = selected.itemView;
            if (hitTest(selectedView, x, y, selectedStartX + dx, selectedStartY + dy)) {
                return selectedView;
            }
        }
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            final RecoverAnimation anim = recoverAnimations.get(i);
            final View view = anim.viewHolder.itemView;
            if (hitTest(view, x, y, anim.currentX, anim.currentY)) {
                return view;
            }
        }
        return recyclerView.findChildViewUnder(x, y);
    }

    private static boolean hitTest(View child, float x, float y, float left, float top) {
        return x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight();
    }

    /**
     * Starts dragging the holder's cell; the touch that made the long click moves it.
     */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (!callback.hasDragFlag(recyclerView, viewHolder)) {
            Logger.debug(TAG, "startDrag, the cell cannot be dragged.");
            return;
        }
        if (viewHolder.itemView.getParent() != recyclerView) {
            Logger.debug(TAG, "startDrag, the cell is not in the list.");
            return;
        }
        obtainVelocityTracker();
        dx = dy = 0f;
        select(viewHolder, ACTION_STATE_DRAG);
    }

    RecoverAnimation findAnimation(MotionEvent event) {
        if (recoverAnimations.isEmpty()) {
            return null;
        }
        View target = findChildView(event);
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            final RecoverAnimation anim = recoverAnimations.get(i);
            if (anim.viewHolder.itemView == target) {
                return anim;
            }
        }
        return null;
    }

    void updateDxDy(MotionEvent ev, int directionFlags, int pointerIndex) {
        final float x = MotionEventCompat.getX(ev, pointerIndex);
        final float y = MotionEventCompat.getY(ev, pointerIndex);

        dx = x - initialTouchX;
        dy = y - initialTouchY;
        if ((directionFlags & DragCallback.LEFT) == 0) {
            dx = Math.max(0, dx);
        }
        if ((directionFlags & DragCallback.RIGHT) == 0) {
            dx = Math.min(0, dx);
        }
        if ((directionFlags & DragCallback.UP) == 0) {
            dy = Math.max(0, dy);
        }
        if ((directionFlags & DragCallback.DOWN) == 0) {
            dy = Math.min(0, dy);
        }
    }

    private void addChildDrawingOrder() {
        if (childDrawingOrder == null) {
            childDrawingOrder = new DragChildDrawingOrder(this);
        }
        recyclerView.setChildDrawingOrderCallback(childDrawingOrder);
    }

    void removeChildDrawingOrder(View view) {
        if (view == overdrawChild) {
            overdrawChild = null;
            // only remove if we've added
            if (childDrawingOrder != null) {
                recyclerView.setChildDrawingOrderCallback(null);
            }
        }
    }
}
