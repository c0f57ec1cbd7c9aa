/*
 * Position filter that acts only when called with position 50 while the dialog's result is absent
 * or unsuccessful: it stops and drops the running progress animator, then starts the 60-percent
 * stage. With a successful result it does nothing here, and it always returns false because its
 * work is the side effect.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.helper.utils.Logger;

final class Progress50Listener implements PositionFilter {

    final HideProgressView progressView;

    Progress50Listener(HideProgressView progressView) {

        this.progressView = progressView;
    }

    @Override
    public boolean isPositionEnabled(int position) {
        if (position == 50) {
            Logger.log(HideProgressView.TAG, "progress_value:" + position);
            if (progressView.mDialog.getResult() == null || !progressView.mDialog.getResult().isSuccess()) {
                Logger.log(HideProgressView.TAG, "progress_value50,no sucess");
                if (progressView.mProgressAnimator != null) {
                    // Listeners are removed before cancel() because cancelling also fires
                    // onAnimationEnd, which would otherwise run end logic such as finishing the
                    // dialog.
                    progressView.mProgressAnimator.removeAllUpdateListeners();
                    progressView.mProgressAnimator.removeAllListeners();
                    progressView.mProgressAnimator.cancel();
                    progressView.mProgressAnimator = null;
                }
                progressView.startPercent60Anim();
            }
        }
        return false;
    }
}
