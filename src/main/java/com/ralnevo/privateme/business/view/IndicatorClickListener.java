/*
 * Handles a tap on one AlphaIndicator tab: after resetState, shows that tab's icon fully, jumps
 * the pager there without a smooth scroll, stores it as currentItem and reports the position to
 * mAlphaIndicatorClick.
 */
package com.ralnevo.privateme.business.view;

import android.view.View;

class IndicatorClickListener implements View.OnClickListener {

    final AlphaIndicator indicator;
    private int position;

    public IndicatorClickListener(AlphaIndicator indicator, int position) {
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        indicator.resetState();
        indicator.alphaViews.get(position).setIconAlpha(1);
        indicator.viewPager.setCurrentItem(position, false);
        indicator.currentItem = position;
        indicator.mAlphaIndicatorClick.onIndicatorClick(position);
    }
}
