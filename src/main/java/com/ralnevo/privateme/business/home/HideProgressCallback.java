/*
 * Callback contract with three no-argument hooks for a progress flow: started, shown and
 * cancelled.
 */
package com.ralnevo.privateme.business.home;

public interface HideProgressCallback {
    void onStarted();

    void onShow();

    void onCancel();
}
