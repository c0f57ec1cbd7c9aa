package com.ralnevo.privateme.business.view.sticky;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Lays sections out in a grid: a section header (view type {@link #VIEW_TYPE_HEADER}) fills a
 * whole row, the items of the section follow in columns; the header of the section at the top
 * stays pinned while it scrolls (see {@link StickyHeaderDecoration}).
 */
public class LayoutManager extends GridLayoutManager {
    public static final int VIEW_TYPE_HEADER = 1;
    private static final int DEFAULT_COLUMNS = 3;

    RecyclerView recyclerView;
    private final StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration();

    public LayoutManager(Context context) {
        super(context, DEFAULT_COLUMNS);
        setSpanSizeLookup(new SectionSpanSizeLookup(this));
    }

    boolean isHeader(int position) {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        return adapter != null && position >= 0 && position < adapter.getItemCount()
                && adapter.getItemViewType(position) == VIEW_TYPE_HEADER;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.removeItemDecoration(headerDecoration);
        view.addItemDecoration(headerDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(headerDecoration);
        recyclerView = null;
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        headerDecoration.reset();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        headerDecoration.reset();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return GridSLM.LayoutParams.from(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return GridSLM.LayoutParams.from(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return GridSLM.LayoutParams.from(lp);
    }
}
