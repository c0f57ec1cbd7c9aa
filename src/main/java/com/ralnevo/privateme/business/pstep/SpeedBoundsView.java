/*
 * A frame layout that records its bounds in parent coordinates on each size change and then runs
 * one stored callback, which also runs at once if registered after a size is known.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SpeedBoundsView extends FrameLayout {

    private Rect bounds = new Rect();
    private Runnable runnable;

    public SpeedBoundsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(getLeft(), getTop(), getLeft() + w, getTop() + h);
        if (runnable != null) {
            runnable.run();
        }
    }

    public void executeOnSizeChange(Runnable r) {
        // Bounds stay empty until the first size change, so an early callback waits for it.
        if (!bounds.isEmpty()) {
            r.run();
        }
        // Replaces any earlier callback.
        runnable = r;
    }
}
