package com.ralnevo.privateme.business.pstep;

import android.animation.ValueAnimator;

final class TouchActionFadeOutUpdater
    implements android.animation.ValueAnimator.AnimatorUpdateListener {

    final PrivateStepImpl impl;
    final float startX;
    final float startY;

    TouchActionFadeOutUpdater(PrivateStepImpl privatestepimpl, float f, float f1){
        impl = privatestepimpl;
        startX = f;
        startY = f1;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        if(impl.touchAction == null)
            return;
        android.view.WindowManager.LayoutParams layoutparams = (android.view.WindowManager.LayoutParams)impl.touchAction.getLayoutParams();
        Object obj = valueanimator.getAnimatedValue();
        if(obj != null && (obj instanceof Float)) {
            float f = ((Float)obj).floatValue();
            layoutparams.x = (int)(startX + impl.touchTransX * f);
            layoutparams.y = (int)(startY + impl.touchTransY * f);
            impl.touchAction.setAlpha(1.0F - f);
        }
        impl.touchAction.updateParamsAndLayout(layoutparams);
    }
}
