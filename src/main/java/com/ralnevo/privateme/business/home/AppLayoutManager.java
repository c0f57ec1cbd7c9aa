/*
 * A grid layout manager whose vertical scrolling can be switched off at run time. Horizontal
 * behaviour is left to the superclass.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class AppLayoutManager extends GridLayoutManager {
    /**
     * Starts as true, so the grid scrolls normally until setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public AppLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public AppLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AppLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // While scrolling is disabled, this reports no vertical scroll whatever the orientation.
        // Otherwise the superclass decides.
        if (scrollEnabled)
            return super.canScrollVertically();
        else
            return false;

    }


}
