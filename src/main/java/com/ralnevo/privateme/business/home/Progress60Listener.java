/*
 * Position filter for position 60 that always stops and drops the current animator, then branches
 * on the dialog's result. A successful result animates 61 to 80 over 200 ms and finishes on end;
 * otherwise it moves on to the 70-percent stage. It always returns false.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.helper.utils.Logger;

final class Progress60Listener implements PositionFilter {

    final HideProgressView progressView;

    Progress60Listener(HideProgressView progressView) {

        this.progressView = progressView;
    }

    @Override
    public boolean isPositionEnabled(int position) {
        if (position == 60) {
            Logger.log(HideProgressView.TAG, "progress_value:" + position);
            if (progressView.mProgressAnimator != null) {
                // Listeners are detached first so cancel() does not trigger their end callbacks.
                progressView.mProgressAnimator.removeAllUpdateListeners();
                progressView.mProgressAnimator.removeAllListeners();
                progressView.mProgressAnimator.cancel();
                progressView.mProgressAnimator = null;
            }
            if (progressView.mDialog.getResult() != null && progressView.mDialog.getResult().isSuccess()) {
                // The end listener is passed this instance so it can reach the same progress view.
                progressView.progressAnim(61, 80, 200L, null, new Progress60EndListener(this));
            } else {
                Logger.log(HideProgressView.TAG, "progress_value60,no sucess");
                progressView.startPercent70Anim();
            }
        }
        return false;
    }
}
