/*
 * Runs WindowToast.hideView, so the hide can be passed wherever a Runnable is taken.
 */
package com.ralnevo.privateme.business.view;

final class WindowHideRunnable implements Runnable {

    final WindowToast toast;

    WindowHideRunnable(WindowToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.hideView();
    }
}
