/*
 * Runs CommonToast.showView, so the show can be passed wherever a Runnable is taken.
 */
package com.ralnevo.privateme.business.view;

final class ToastShowRunnable implements Runnable {

    final CommonToast toast;

    ToastShowRunnable(CommonToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.showView();
    }
}
