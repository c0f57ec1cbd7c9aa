/*
 * Animator listener that calls show(true) on the touch menu once the animation ends, and skips the
 * call when no menu has been built.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class TouchMenuShowListener
    extends AnimatorListenerAdapter {

    final PrivateStepImpl impl;

    TouchMenuShowListener(PrivateStepImpl privatestepimpl){
        impl = privatestepimpl;
    }

    @Override
    public void onAnimationEnd(Animator animator){
        if(impl.touchMenu != null)
                impl.touchMenu.show(true);
    }
}
