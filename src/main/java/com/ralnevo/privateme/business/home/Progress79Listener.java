/*
 * Last position filter in the chain, acting when called with position 79. It stops and drops the
 * current animator, and with a successful result it animates 79 to 80 in 100 ms, then finishes the
 * dialog. Without success this class starts no further animation, so progress holds at 79.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.helper.utils.Logger;

final class Progress79Listener implements PositionFilter {

    final HideProgressView progressView;

    Progress79Listener(HideProgressView progressView) {

        this.progressView = progressView;

    }

    @Override
    public boolean isPositionEnabled(int position) {
        if (position == 79) {
            Logger.log(HideProgressView.TAG, "progress_value:" + position);
            if (progressView.mProgressAnimator != null) {
                progressView.mProgressAnimator.removeAllUpdateListeners();
                progressView.mProgressAnimator.removeAllListeners();
                progressView.mProgressAnimator.cancel();
                progressView.mProgressAnimator = null;
            }
            // Both a null result and an unsuccessful one skip the final run.
            if (progressView.mDialog.getResult() != null && progressView.mDialog.getResult().isSuccess())
            {
                progressView.progressAnim(79, 80, 100L, null, new Progress79EndListener(this));
            }
        }
        return false;
    }
}
