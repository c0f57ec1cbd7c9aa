/*
 * Starts the CreatePrivateAppView app-icon jump while an integer animation runs, once the animated
 * value enters 140–180 or 350–360.
 */
package com.ralnevo.privateme.business.home;

import android.animation.ValueAnimator;

final class JumpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CreatePrivateAppView owner;

    JumpAnimatorUpdateListener(CreatePrivateAppView createPrivateAppView) {
        this.owner = createPrivateAppView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();

        if (value != 0) {
            // 跳跃过程
            if ((value >= 140 && value <= 180) || (value >= 350 && value <= 360)) {
                // mIsJump gates the start, so later values in a window start nothing until mIsJump
                // is false again. For example, 150 starts the jump and 170 then does nothing.
                if (!owner.mIsJump) {
                    owner.mIsJump = true;
                    owner.startJumpAppIconAnim().addListener(new JumpAnimatorListener(this));
                    owner.startJumpAppIconAnim().start();
                }
            }
        }
    }
}
