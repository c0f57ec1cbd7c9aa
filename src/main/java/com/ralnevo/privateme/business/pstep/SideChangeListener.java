package com.ralnevo.privateme.business.pstep;

/**
 * Told when the floating ball has snapped to the left or the right screen edge.
 */
public interface SideChangeListener {
    void onSideChange(boolean left);
}
