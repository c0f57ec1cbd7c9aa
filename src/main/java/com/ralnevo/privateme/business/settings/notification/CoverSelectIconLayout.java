/*
 * Catches touches in dispatchTouchEvent before any child sees them. It checks only the start of
 * each gesture against the first child's rectangle, and later events of a gesture pass through
 * unchanged.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Hides itself when a touch starts outside its first child.
 */
public class CoverSelectIconLayout extends RelativeLayout {
    /**
     * Bounds of the first child, reused for each touch.
     */
    private Rect mChildRect = new Rect();

    public CoverSelectIconLayout(Context context) {
        super(context);
    }

    public CoverSelectIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverSelectIconLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getChildCount() > 0 && event.getAction() == MotionEvent.ACTION_DOWN) {
            View child = getChildAt(0);
            // Child bounds are in this layout's coordinates, the same space as event.getX and
            // getY, so no offset is needed. For example, a child at left 40, top 100, right 680,
            // bottom 900 with a touch at (20, 500) hides the layout.
            mChildRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (!mChildRect.contains((int) event.getX(), (int) event.getY())) {
                this.setVisibility(GONE);
                // consume the touch that closed this layout
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
