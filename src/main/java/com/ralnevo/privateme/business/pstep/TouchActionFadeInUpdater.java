/*
 * Per-frame update for the touch button's return animation. It moves the window from the given
 * start point back by the stored touch offset while fading it in.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.ValueAnimator;

final class TouchActionFadeInUpdater
    implements android.animation.ValueAnimator.AnimatorUpdateListener {

    final PrivateStepImpl impl;
    final float startX;
    final float startY;

    TouchActionFadeInUpdater (PrivateStepImpl privatestepimpl, float startX, float startY){
        impl = privatestepimpl;
        this.startX = startX;
        this.startY = startY;
    }

	@Override
	public void onAnimationUpdate(ValueAnimator valueanimator) {
        if(impl.touchAction == null)
            return;
        android.view.WindowManager.LayoutParams layoutparams = (android.view.WindowManager.LayoutParams)impl.touchAction.getLayoutParams();
        Object value = valueanimator.getAnimatedValue();
        if(value != null && (value instanceof Float)) {
            float fraction = ((Float)value).floatValue();
            // Position is the start minus the offset times the fraction. For example, start x 300,
            // touchTransX 200 and fraction 0.5 give x 200; at 1.0 the window has moved back the
            // full 200.
            layoutparams.x = (int)(startX + (-impl.touchTransX) * fraction);
            layoutparams.y = (int)(startY + (-impl.touchTransY) * fraction);
            impl.touchAction.setAlpha(fraction);
        }
        impl.touchAction.updateParamsAndLayout(layoutparams);
    }
}
