package com.ralnevo.privateme.business.view.sticky;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the header of the section at the top of the list over it, pushed up by the next header.
 */
final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private RecyclerView.ViewHolder headerHolder;
    private int headerPosition = -1;

    void reset() {
        headerHolder = null;
        headerPosition = -1;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        if (!(first.getLayoutParams() instanceof GridSLM.LayoutParams)) {
            return;
        }
        int position = ((GridSLM.LayoutParams) first.getLayoutParams()).getFirstPosition();
        if (position < 0 || position >= adapter.getItemCount()
                || adapter.getItemViewType(position) != LayoutManager.VIEW_TYPE_HEADER) {
            return;
        }
        if (parent.getChildAdapterPosition(first) == position && first.getTop() >= 0) {
            return;
        }
        View header = getHeaderView(parent, adapter, position);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp instanceof GridSLM.LayoutParams && !((GridSLM.LayoutParams) lp).isHeaderSticky()) {
            return;
        }
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > position && childPosition < adapter.getItemCount()
                    && adapter.getItemViewType(childPosition) == LayoutManager.VIEW_TYPE_HEADER) {
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), offset);
        header.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (headerHolder == null) {
            headerHolder = adapter.onCreateViewHolder(parent, LayoutManager.VIEW_TYPE_HEADER);
        }
        View header = headerHolder.itemView;
        if (headerPosition != position) {
            adapter.onBindViewHolder(headerHolder, position);
            headerPosition = position;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int heightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }
}
