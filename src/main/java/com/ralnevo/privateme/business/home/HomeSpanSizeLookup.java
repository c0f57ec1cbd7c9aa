/*
 * Makes label rows span the full grid width, reading the span count from the layout manager at
 * call time; every other item takes one column.
 */
package com.ralnevo.privateme.business.home;

import android.support.v7.widget.GridLayoutManager;

final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeFragment fragment;

    HomeSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (fragment.appAdapter.isLabelAt(position)) {
            return fragment.appLayoutManager.getSpanCount();
        }
        return 1;
    }
}
