/*
 * Sets each home list item's spacing from its adapter position, leaving the actual offset values
 * to SpacingOffsets.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomeItemDecoration extends RecyclerView.ItemDecoration {
    final HomeFragment fragment;

    HomeItemDecoration(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // The adapter position, not the child index, picks the offsets; for a view being removed
        // it can be RecyclerView.NO_POSITION (-1).
        SpacingOffsets.applyOffsets(
                fragment.recyclerView.getChildAdapterPosition(view), outRect);
    }
}
