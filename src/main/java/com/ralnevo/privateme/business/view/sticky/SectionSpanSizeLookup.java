package com.ralnevo.privateme.business.view.sticky;

import android.support.v7.widget.GridLayoutManager;

/**
 * A header takes the whole row, an item one column.
 */
final class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LayoutManager layoutManager;

    SectionSpanSizeLookup(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return layoutManager.isHeader(position) ? layoutManager.getSpanCount() : 1;
    }
}
