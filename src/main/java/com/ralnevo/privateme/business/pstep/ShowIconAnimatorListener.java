/*
 * When its animation ends, this listener restores the floating menu button to full opacity with
 * the step icon. Only after that reset does it call onMenuButtonRestored on the menu.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevo.cloneit.R;

final class ShowIconAnimatorListener extends AnimatorListenerAdapter {
    final FloatingMenuHolder host;

    ShowIconAnimatorListener(FloatingMenuHolder host) {
        this.host = host;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        host.menu.getMenuButton().setAlpha(1.0F);
        host.menu.getMenuButton().setBackgroundResource(R.mipmap.ic_pstep);
        host.menu.onMenuButtonRestored();
    }
}
