package com.ralnevo.privateme.business.view;

import android.view.View;

/**
 * Clicks on the toolbar: position 0 is the navigation, 1 the option menu.
 */
public interface OnMenuClickListener {
    void onMenuClick(View v, int position);
}
