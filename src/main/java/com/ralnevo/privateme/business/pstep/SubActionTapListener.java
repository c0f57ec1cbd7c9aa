/*
 * Gesture listener that forwards a single tap to the sub-action image view's click listener, if
 * one is set, then still returns the default result, false.
 */
package com.ralnevo.privateme.business.pstep;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SubActionTapListener extends GestureDetector.SimpleOnGestureListener {
    final SubActionImageView view;

    SubActionTapListener(SubActionImageView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (view.listener!=null){
            view.listener.onClick(view);
        }
        return super.onSingleTapUp(e);
    }
}
