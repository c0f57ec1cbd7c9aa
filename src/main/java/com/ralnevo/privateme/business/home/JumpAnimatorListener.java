package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class JumpAnimatorListener extends AnimatorListenerAdapter {
    final JumpAnimatorUpdateListener owner;

    JumpAnimatorListener(JumpAnimatorUpdateListener o) {
        this.owner = o;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        owner.owner.mIsJump = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.owner.mIsJump = false;
    }
}
