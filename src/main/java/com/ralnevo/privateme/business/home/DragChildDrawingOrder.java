/*
 * Draws the helper's overdraw child last, on top of its siblings, while the others keep their
 * order.
 */
package com.ralnevo.privateme.business.home;

import android.support.v7.widget.RecyclerView;

final class DragChildDrawingOrder implements 
RecyclerView.ChildDrawingOrderCallback {

    final DragItemHelper owner;

    DragChildDrawingOrder(DragItemHelper owner) {
        this.owner = owner;
    }

    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        if (owner.overdrawChild == null) {
            return i;
        }
        // The child's index is cached in the helper; -1 means it has to be looked up again.
        int position = owner.overdrawChildPosition;
        if (position == -1) {
            position = owner.recyclerView.indexOfChild(owner.overdrawChild);
            owner.overdrawChildPosition = position;
        }
        if (i == childCount - 1) {
            return position;
        }
        // Later indices shift by one to skip the moved child: with 4 children and position 1, the
        // order is 0, 2, 3, 1.
        return i >= position ? i + 1 : i;
    }
}
