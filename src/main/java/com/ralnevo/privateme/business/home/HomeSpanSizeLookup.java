package com.ralnevo.privateme.business.home;

import android.support.v7.widget.GridLayoutManager;

final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeFragment fragment;

    HomeSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int i) {
        if (fragment.appAdapter.isLabelAt(i)) {
            return fragment.appLayoutManager.getSpanCount();
        }
        return 1;
    }
}
