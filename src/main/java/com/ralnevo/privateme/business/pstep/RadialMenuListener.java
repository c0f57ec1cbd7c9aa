package com.ralnevo.privateme.business.pstep;

/**
 * Told when the radial touch menu has opened or closed.
 */
public interface RadialMenuListener {
    void onMenuOpened(FloatingActionMenu menu);

    /**
     * @param reset true when the menu closed with its animation, so the ball is animated back to its edge
     */
    void onMenuClosed(FloatingActionMenu menu, boolean reset);
}
