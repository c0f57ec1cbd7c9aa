package com.ralnevo.privateme.business.home;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;
import android.view.animation.Interpolator;

import com.ralnevo.privateme.business.util.DisplayUtils;

import java.util.List;

/**
 * The rules of {@link DragItemHelper} on the home grid: only cloned apps are dragged, a cell
 * dropped on another takes its place, a cell dropped on the delete zone is deleted.
 */
public class DragCallback {

    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;

    private static final int ACTION_MODE_DRAG_MASK = 0xff << (2 * DragItemHelper.DIRECTION_FLAG_COUNT);
    private static final long DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS = 2000;

    private static final ItemTouchUIUtil UI_UTIL = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
            ? new DefaultItemTouchUI() : new VisibilityItemTouchUI();
    private static final Interpolator DRAG_SCROLL_INTERPOLATOR = new AccelerateQuintInterpolator();
    private static final Interpolator SCROLL_CAP_INTERPOLATOR = new DecelerateQuintInterpolator();

    private final HomeAdapter adapter;
    private final HomeFragment fragment;
    private boolean overDeleteZone;
    private int maxScrollSpeed = -1;

    public DragCallback(HomeAdapter adapter, HomeFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    /**
     * @return the drag directions of the cell in the bits of the drag state, 0 if it stays put
     */
    int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder.itemView.getTag() instanceof AppItemTag)) {
            return 0;
        }
        int dragFlags = UP | DOWN | LEFT | RIGHT;
        return (dragFlags << (DragItemHelper.ACTION_STATE_IDLE * DragItemHelper.DIRECTION_FLAG_COUNT))
                | (dragFlags << (DragItemHelper.ACTION_STATE_DRAG * DragItemHelper.DIRECTION_FLAG_COUNT));
    }

    boolean hasDragFlag(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return (getMovementFlags(recyclerView, viewHolder) & ACTION_MODE_DRAG_MASK) != 0;
    }

    boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                        RecyclerView.ViewHolder target) {
        return true;
    }

    boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                   RecyclerView.ViewHolder target) {
        return adapter.onPageTouch(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                 RecyclerView.ViewHolder target, int toPos, int x, int y) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof ItemTouchHelper.ViewDropHandler) {
            ((ItemTouchHelper.ViewDropHandler) layoutManager).prepareForDrop(viewHolder.itemView,
                    target.itemView, x, y);
        }
    }

    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return .5f;
    }

    /**
     * Picks, among the cells under the dragged one, the one it has passed the furthest.
     */
    RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected,
                                             List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        int right = curX + selected.itemView.getWidth();
        int bottom = curY + selected.itemView.getHeight();
        RecyclerView.ViewHolder winner = null;
        int winnerScore = -1;
        final int dx = curX - selected.itemView.getLeft();
        final int dy = curY - selected.itemView.getTop();
        for (RecyclerView.ViewHolder target : dropTargets) {
            View v = target.itemView;
            int score = -1;
            if (dx > 0 && v.getRight() - right < 0 && v.getRight() > selected.itemView.getRight()) {
                score = Math.max(score, right - v.getRight());
            }
            if (dx < 0 && v.getLeft() - curX > 0 && v.getLeft() < selected.itemView.getLeft()) {
                score = Math.max(score, v.getLeft() - curX);
            }
            if (dy < 0 && v.getTop() - curY > 0 && v.getTop() < selected.itemView.getTop()) {
                score = Math.max(score, v.getTop() - curY);
            }
            if (dy > 0 && v.getBottom() - bottom < 0 && v.getBottom() > selected.itemView.getBottom()) {
                score = Math.max(score, bottom - v.getBottom());
            }
            if (score > winnerScore) {
                winnerScore = score;
                winner = target;
            }
        }
        return winner;
    }

    long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        final RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator == null) {
            return animationType == DragItemHelper.ANIMATION_TYPE_DRAG ? ItemTouchHelper.Callback.DEFAULT_DRAG_ANIMATION_DURATION
                    : ItemTouchHelper.Callback.DEFAULT_SWIPE_ANIMATION_DURATION;
        }
        return animationType == DragItemHelper.ANIMATION_TYPE_DRAG ? itemAnimator.getMoveDuration()
                : itemAnimator.getRemoveDuration();
    }

    int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds,
                                     int totalSize, long msSinceStartScroll) {
        if (maxScrollSpeed == -1) {
            maxScrollSpeed = DisplayUtils.dipToPx(recyclerView.getContext(), 20f);
        }
        final int direction = (int) Math.signum(viewSizeOutOfBounds);
        float outOfBoundsRatio = Math.min(1f, 1f * Math.abs(viewSizeOutOfBounds) / viewSize);
        final int cappedScroll = (int) (direction * maxScrollSpeed
                * SCROLL_CAP_INTERPOLATOR.getInterpolation(outOfBoundsRatio));
        final float timeRatio = msSinceStartScroll > DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS ? 1f
                : (float) msSinceStartScroll / DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS;
        final int value = (int) (cappedScroll * DRAG_SCROLL_INTERPOLATOR.getInterpolation(timeRatio));
        if (value == 0) {
            return viewSizeOutOfBounds > 0 ? 1 : -1;
        }
        return value;
    }

    void onDraw(Canvas c, RecyclerView parent, RecyclerView.ViewHolder selected,
                List<RecoverAnimation> recoverAnimations, int actionState, float dX, float dY) {
        for (RecoverAnimation anim : recoverAnimations) {
            anim.updateOffsets();
            final int count = c.save();
            onChildDraw(c, parent, anim.viewHolder, anim.currentX, anim.currentY, anim.actionState, false);
            c.restoreToCount(count);
        }
        if (selected != null) {
            final int count = c.save();
            onChildDraw(c, parent, selected, dX, dY, actionState, true);
            c.restoreToCount(count);
        }
    }

    void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.ViewHolder selected,
                    List<RecoverAnimation> recoverAnimations, int actionState, float dX, float dY) {
        for (RecoverAnimation anim : recoverAnimations) {
            final int count = c.save();
            UI_UTIL.onDrawOver(c, parent, anim.viewHolder.itemView, anim.currentX, anim.currentY,
                    anim.actionState, false);
            c.restoreToCount(count);
        }
        if (selected != null) {
            final int count = c.save();
            UI_UTIL.onDrawOver(c, parent, selected.itemView, dX, dY, actionState, true);
            c.restoreToCount(count);
        }
        boolean hasRunningAnimation = false;
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            final RecoverAnimation anim = recoverAnimations.get(i);
            if (anim.ended && !anim.isRunning) {
                recoverAnimations.remove(i);
            } else if (!anim.ended) {
                hasRunningAnimation = true;
            }
        }
        if (hasRunningAnimation) {
            parent.invalidate();
        }
    }

    /**
     * Moves the cell with the finger and, while it is held, lights the delete zone under it.
     */
    void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                     float dX, float dY, int actionState, boolean isCurrentlyActive) {
        UI_UTIL.onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        if (isCurrentlyActive && actionState == DragItemHelper.ACTION_STATE_DRAG) {
            View v = viewHolder.itemView;
            Rect bounds = new Rect(v.getLeft() + (int) dX, v.getTop() + (int) dY,
                    v.getRight() + (int) dX, v.getBottom() + (int) dY);
            overDeleteZone = fragment.updateDeleteHighlight(viewHolder, bounds);
        }
    }

    /**
     * The dropped cell is back in place: delete it if it was let go over the delete zone,
     * else keep the new order.
     */
    void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        UI_UTIL.clearView(viewHolder.itemView);
        if (overDeleteZone) {
            overDeleteZone = false;
            fragment.onAppDelete(viewHolder);
        } else {
            fragment.onCancelDrag(viewHolder);
        }
    }
}
