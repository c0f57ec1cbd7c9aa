/*
 * Item touch UI that hides the real item view while it is selected and paints it onto the
 * RecyclerView canvas shifted by the touch offset instead. While dragging it paints in onDrawOver,
 * so the item lies above its neighbours; for other action states it paints in onDraw.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

class VisibilityItemTouchUI implements ItemTouchUIUtil {

    private void drawTranslatedChild(Canvas c, RecyclerView recyclerView, View view, float dX, float dY) {
        // save and restore limit the translation to this child, so later drawing on the same
        // canvas is not shifted.
        c.save();
        c.translate(dX, dY);
        recyclerView.drawChild(c, view, 0);
        c.restore();
    }

    @Override
    public void clearView(View view) {
        // Makes the view visible again when the interaction ends, undoing onSelected.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelected(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            drawTranslatedChild(c, recyclerView, view, dX, dY);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            drawTranslatedChild(c, recyclerView, view, dX, dY);
        }
    }
}
