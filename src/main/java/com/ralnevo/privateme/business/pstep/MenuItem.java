package com.ralnevo.privateme.business.pstep;

import android.view.View;

/**
 * One item of the radial touch menu; x and y are its top-left corner on the screen when the menu is open.
 */
public class MenuItem {
    public View view;
    public int x;
    public int y;
    public int width;
    public int height;

    public MenuItem(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }
}
