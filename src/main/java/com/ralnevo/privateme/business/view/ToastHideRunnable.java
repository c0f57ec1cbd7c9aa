/*
 * Runs CommonToast.hideView, so the hide can be passed wherever a Runnable is taken.
 */
package com.ralnevo.privateme.business.view;

final class ToastHideRunnable implements Runnable {

    final CommonToast toast;

    ToastHideRunnable(CommonToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.hideView();
    }
}
