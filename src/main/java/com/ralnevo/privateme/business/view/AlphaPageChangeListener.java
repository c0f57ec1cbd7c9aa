/*
 * Cross-fades the icons of an AlphaIndicator as its ViewPager scrolls and selects pages, keeping
 * the indicator's currentItem equal to the pager's page.
 */
package com.ralnevo.privateme.business.view;

import android.support.v4.view.ViewPager;

class AlphaPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final AlphaIndicator indicator;

    AlphaPageChangeListener(AlphaIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // While a drag is between page position and position + 1, the left icon fades as the right
        // one appears; an offset of 0.25 gives alphas 0.75 and 0.25. At offset 0 position + 1 is
        // never read, which keeps the last page in range.
        if (positionOffset > 0) {
            AlphaView left = indicator.alphaViews.get(position);
            AlphaView right = indicator.alphaViews.get(position + 1);
            left.setIconAlpha(1 - positionOffset);
            right.setIconAlpha(positionOffset);
        }
        indicator.currentItem = position;
    }

    @Override
    public void onPageSelected(int position) {
        // A page selected without a scroll through it gets an instant switch: old icon hidden, new
        // icon shown.
        if (indicator.currentItem != position) {
            indicator.alphaViews.get(indicator.currentItem).setIconAlpha(0);
            indicator.alphaViews.get(position).setIconAlpha(1);
        }
        indicator.currentItem = position;
    }
}
