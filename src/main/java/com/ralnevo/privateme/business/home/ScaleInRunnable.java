/*
 * Grows the view horizontally from zero to full width over 500 ms. The animator is kept in
 * fragment.slideAnimator so the fragment can reach the running animation.
 */
package com.ralnevo.privateme.business.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

final class ScaleInRunnable implements Runnable {
    final HomeFragment fragment;
    final View view;

    ScaleInRunnable(HomeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(
                "scaleX", 0.0f, 1.0f);
        fragment.slideAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                scaleXHolder);
        fragment.slideAnimator.setDuration(500);
        fragment.slideAnimator.start();
        view.setVisibility(View.VISIBLE);
    }
}
