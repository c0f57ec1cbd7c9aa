/*
 * Item touch UI that moves a RecyclerView item by setting the view's own translation to the drag
 * or swipe offsets. Clearing resets both axes to zero; selection and over-drawing need no work.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

class DefaultItemTouchUI implements ItemTouchUIUtil {

    @Override
    public void clearView(View view) {
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setTranslationY(view, 0f);
    }

    @Override
    public void onSelected(View view) {

    }

    /**
     * The offsets go on the view itself, so the canvas is not drawn on.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ViewCompat.setTranslationX(view, dX);
        ViewCompat.setTranslationY(view, dY);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {

    }
}
