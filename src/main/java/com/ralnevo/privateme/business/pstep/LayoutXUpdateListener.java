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
        Integer integer = (Integer)valueanimator.getAnimatedValue();
        if (integer != null) {
            params.x = integer.intValue();
            button.updateParamsAndLayout(params);
        }
    }
}
