/*
 * Animator listener for the touch button's return. At the start it restores the normal icon. At
 * the end it clears the stored touch offset, snaps the window to its saved side, makes it
 * non-focusable again and schedules dimming.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.helper.utils.Logger;

final class TouchActionResetListener
    extends AnimatorListenerAdapter {

    final PrivateStepImpl impl;

    TouchActionResetListener(PrivateStepImpl privatestepimpl){
        impl = privatestepimpl;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        if(impl.touchAction == null)
            return;
        impl.touchTransX = 0.0F;
        impl.touchTransY = 0.0F;
                android.view.WindowManager.LayoutParams layoutparams = (android.view.WindowManager.LayoutParams)impl.touchAction.getLayoutParams();
                // The right side places the window flush with the screen's right edge. For
                // example, screen width 1080 and window width 120 give x 960.
                if(impl.touchActionOnLeftSide)
                    layoutparams.x = 0;
                else
                    layoutparams.x = PrivateApp.screenWidth - layoutparams.width;
        // Restoring FLAG_NOT_FOCUSABLE lets key input go back to the windows behind.
        layoutparams.flags |= android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        impl.touchAction.updateParamsAndLayout(layoutparams);
        Logger.debug(PrivateStepImpl.TAG, "animateAfterClose, scheduleToDim");
		impl.touchAction.scheduleToDim();
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        super.onAnimationStart(animator);
                if(impl.touchAction != null)
                    impl.touchAction.setBackgroundResource(R.mipmap.ic_pstep);
    }
}
