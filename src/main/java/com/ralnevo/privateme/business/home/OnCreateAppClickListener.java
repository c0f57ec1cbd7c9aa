/*
 * Listener with one callback for the create action and one for cancel.
 */
package com.ralnevo.privateme.business.home;

public interface OnCreateAppClickListener {
    void onCreateApp();

    void onCancel();
}
