/*
 * Receives the position of the indicator tab the user tapped.
 */
package com.ralnevo.privateme.business.view;

public interface OnIndicatorClickListener {
    public void onIndicatorClick(int position);
}
