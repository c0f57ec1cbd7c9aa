/*
 * Animator update listener that moves a floating button horizontally. On each frame it copies the
 * animated value into the shared window params' x and pushes those params to the button.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.ValueAnimator;

final class LayoutXUpdateListener
    implements android.animation.ValueAnimator.AnimatorUpdateListener {

    final FloatingActionButton button;
    final android.view.WindowManager.LayoutParams params;

    LayoutXUpdateListener(FloatingActionButton floatingactionbutton, android.view.WindowManager.LayoutParams layoutparams) {
        button = floatingactionbutton;
        params = layoutparams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        Integer x = (Integer)valueanimator.getAnimatedValue();
        // The animator must produce Integer values, because the cast above accepts nothing else. A
        // null value leaves that frame's params unchanged.
        if (x != null) {
            params.x = x.intValue();
            button.updateParamsAndLayout(params);
        }
    }
}
