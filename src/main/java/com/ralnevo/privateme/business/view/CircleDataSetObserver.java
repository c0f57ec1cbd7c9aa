/*
 * Rebuilds a CircleIndicator's dots when its pager adapter's data changes, first choosing which
 * position to treat as last selected.
 */
package com.ralnevo.privateme.business.view;

import android.database.DataSetObserver;

final class CircleDataSetObserver extends DataSetObserver {
    final CircleIndicator indicator;

    CircleDataSetObserver(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (indicator.mViewpager == null) {
            return;
        }
        int newCount = indicator.mViewpager.getAdapter().getCount();
        int currentCount = indicator.getChildCount();
        // Equal counts mean the dots already match. Otherwise the pager's current item is kept if
        // the old position still fits; -1 marks no previous dot.
        if (newCount == currentCount) {
            return;
        } else if (indicator.mLastPosition < newCount) {
            indicator.mLastPosition = indicator.mViewpager.getCurrentItem();
        } else {
            indicator.mLastPosition = -1;
        }

        indicator.createIndicators();
    }
}
