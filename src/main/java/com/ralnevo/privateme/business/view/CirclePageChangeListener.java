/*
 * Moves the CircleIndicator's highlight on each page selection. The previous dot gets the
 * unselected background and mAnimatorIn, the new dot the selected background and mAnimatorOut, and
 * mLastPosition then records the new page so the next selection knows which dot to revert. Scroll
 * and scroll-state events are ignored.
 */
package com.ralnevo.privateme.business.view;

import android.support.v4.view.ViewPager;
import android.view.View;

final class CirclePageChangeListener implements ViewPager.OnPageChangeListener {

    final CircleIndicator indicator;

    CirclePageChangeListener(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // No adapter or no pages means there are no dots to update.
        if (indicator.mViewpager.getAdapter() == null || indicator.mViewpager.getAdapter().getCount() <= 0) {
            return;
        }

        // end() jumps a running animator to its final values before it is retargeted, so the dot
        // it was animating isn't left part-way.
        if (indicator.mAnimatorIn.isRunning()) {
            indicator.mAnimatorIn.end();
            indicator.mAnimatorIn.cancel();
        }

        if (indicator.mAnimatorOut.isRunning()) {
            indicator.mAnimatorOut.end();
            indicator.mAnimatorOut.cancel();
        }

        View currentIndicator;

        // A position of -1, as set after the data shrank, or a missing child skips restoring the
        // old dot.
        if (indicator.mLastPosition >= 0 && (currentIndicator = indicator.getChildAt(indicator.mLastPosition)) != null) {
            currentIndicator.setBackgroundResource(indicator.mIndicatorUnselectedBackgroundResId);
            indicator.mAnimatorIn.setTarget(currentIndicator);
            indicator.mAnimatorIn.start();
        }

        // getChildAt gives null for a position past the last dot, so the check covers that case
        // too.
        currentIndicator = indicator.getChildAt(position);
        if (currentIndicator != null) {
            currentIndicator.setBackgroundResource(indicator.mIndicatorBackgroundResId);
            indicator.mAnimatorOut.setTarget(currentIndicator);
            indicator.mAnimatorOut.start();
        }

        indicator.mLastPosition = position;
    }
}
