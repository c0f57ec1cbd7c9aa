/*
 * Attaches to the home RecyclerView purely for debug logging. onInterceptTouchEvent returns false,
 * leaving scrolling and item clicks to the RecyclerView.
 */
package com.ralnevo.privateme.business.home;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.ralnevo.privateme.helper.utils.Logger;

final class HomeTouchListener implements RecyclerView.OnItemTouchListener {
    final HomeFragment fragment;

    HomeTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Logger.debug(HomeFragment.TAG, "onTouchEvent, touchevent move...");
        // getActionMasked strips the pointer index, so a move with several fingers still matches
        // ACTION_MOVE and gets the second log line.
        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            case MotionEvent.ACTION_MOVE:
                Logger.debug(HomeFragment.TAG, "mOnItemTouchListener, touchevent move...");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
