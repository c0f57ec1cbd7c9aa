/*
 * Receives scroll offsets along x and y, and a selected item's position.
 */
package com.ralnevo.privateme.business.view;

public interface OnScrollCallback {
    void onScrolled(int offX, int offY);

    void onSelected(int position);
}
