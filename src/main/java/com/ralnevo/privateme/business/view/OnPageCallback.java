/*
 * Receives page-change positions and page touches given by downX and offsetSlop, returning a
 * boolean.
 */
package com.ralnevo.privateme.business.view;

public interface OnPageCallback {
    void onPageChanged(int position);

    boolean onPageTouch(int downX, int offsetSlop);
}
