/*
 * Animator listener that, as soon as its animation starts, reads the floating menu through the
 * holder and sets the menu button's background to the close icon.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevo.cloneit.R;

final class CloseIconAnimatorListener extends AnimatorListenerAdapter {
    final FloatingMenuHolder host;

    CloseIconAnimatorListener(FloatingMenuHolder host) {
        this.host = host;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        host.menu.getMenuButton().setBackgroundResource(R.mipmap.ic_step_close);
    }
}
