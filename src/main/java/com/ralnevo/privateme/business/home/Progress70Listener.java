/*
 * Position filter for position 70 that always stops and drops the current animator, then branches
 * on the dialog's result. Success animates 71 to 80 over 200 ms with an end listener that finishes
 * the dialog; otherwise it starts the 79-percent stage. It always returns false.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.helper.utils.Logger;

final class Progress70Listener implements PositionFilter {

    final HideProgressView progressView;

    Progress70Listener(HideProgressView progressView) {

        this.progressView = progressView;
    }

    @Override
    public boolean isPositionEnabled(int position) {
        if (position == 70) {
            Logger.log(HideProgressView.TAG, "progress_value:" + position);
            if (progressView.mProgressAnimator != null) {
                // Listeners are cleared before cancel() so its end callback cannot run a stale
                // stage handler.
                progressView.mProgressAnimator.removeAllUpdateListeners();
                progressView.mProgressAnimator.removeAllListeners();
                progressView.mProgressAnimator.cancel();
                progressView.mProgressAnimator = null;
            }
            if (progressView.mDialog.getResult() != null && progressView.mDialog.getResult().isSuccess()) {

                // A shorter run is needed here than from 60, since only nine steps remain to reach
                // 80.
                progressView.progressAnim(71, 80, 200L, null, new Progress70EndListener(this));

            } else {
                Logger.log(HideProgressView.TAG, "progress_value70,no sucess");
                progressView.startPercent79Anim();
            }
        }
        return false;
    }
}
