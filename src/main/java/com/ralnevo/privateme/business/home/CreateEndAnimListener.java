/*
 * When the creation progress animation ends, starts the view's scale, finish-icon and tip-text
 * animations, then notifies the create listener if one is set.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CreateEndAnimListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView view;

    CreateEndAnimListener(CreatePrivateAppView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.progressScaleAnim();
        view.finishIconAnim();
        view.tipTextAnim();
        if (view.mCreateListener != null) {
            view.mCreateListener.onEndCreateListener();
        }
        // The flag is cleared on both end and cancel, so CreateProgressHandler will not start the
        // second progress animation afterwards.
        view.isProgressAnimFinish = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        view.isProgressAnimFinish = false;
    }
}
