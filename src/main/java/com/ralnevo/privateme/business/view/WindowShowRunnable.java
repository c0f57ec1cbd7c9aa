/*
 * Runs WindowToast.showView, so the show can be passed wherever a Runnable is taken.
 */
package com.ralnevo.privateme.business.view;

final class WindowShowRunnable implements Runnable {

    final WindowToast toast;

    WindowShowRunnable(WindowToast windowToast) {
        this.toast = windowToast;
    }

    @Override
    public void run() {
        toast.showView();
    }
}
