/*
 * Turns gestures on a floating button shown in its own window into drags and taps. onDown records
 * the raw screen touch point and the window's x/y. Each onScroll then places the window at that
 * start plus the finger's total travel since down, so the per-event scroll distances are ignored.
 * A tap is forwarded as a click. moved and the deltas stay readable after the gesture.
 */
package com.ralnevo.privateme.business.pstep;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.ralnevo.privateme.helper.utils.Logger;

public class DragGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final String          logTag      = DragGestureListener.class.getSimpleName();

    private FloatingActionButton button;

    int startX;
    int startY;
    int downRawX;
    int downRawY;

    public boolean                 moved;

    int deltaX;
    int deltaY;

    public DragGestureListener(FloatingActionButton btn) {
        button = btn;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Logger.debug(logTag, "onDown...");
        downRawX = (int) e.getRawX();
        downRawY = (int) e.getRawY();
        // The button's layout params must be WindowManager params, or this cast throws.
        WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) button.getLayoutParams();
        startX = wlp.x;
        startY = wlp.y;
        moved = false;
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (button.isMovable()) {
            button.switchToNormal();

            moved = true;
            deltaX = (int) e2.getRawX() - downRawX;
            deltaY = (int) e2.getRawY() - downRawY;

            WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) button.getLayoutParams();
            wlp.x = startX + deltaX;
            wlp.y = startY + deltaY;
            // Only the top edge is clamped. For example, a start y of 20 and a finger moved up 50
            // gives -30, which is stored as 0; x is never clamped.
            if (wlp.y < 0) {
                wlp.y = 0;
            }
            Logger.debug(logTag, "onScroll...x: %d, y: %d", wlp.x, wlp.y);

            button.updateParamsAndLayout(wlp);
        }

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Logger.debug(logTag, "onSingleTapUp...");

        if (button.isClickable()) {
            button.performClick();
        }

        return super.onSingleTapUp(e);
    }

    /**
     * The deltas are not reset in onDown, so after a plain tap this still returns the previous
     * drag's offset.
     */
    public Point getOffset() {
        return new Point(deltaX, deltaY);
    }
}
