/*
 * Listener that runs when a button's slide to a screen edge ends. It applies the final window
 * params, records and reports which side the button landed on, then schedules dimming.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevo.privateme.helper.utils.Logger;

final class SideSnapAnimatorListener extends AnimatorListenerAdapter {
    final FloatingActionButton button;
    final android.view.WindowManager.LayoutParams params;
    final int side;

    SideSnapAnimatorListener(FloatingActionButton floatingactionbutton, android.view.WindowManager.LayoutParams layoutparams, int side) {
        button = floatingactionbutton;
        params = layoutparams;
        this.side = side;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        button.updateParamsAndLayout(params);
        // onLeftSide is updated only when a side listener is set; without one the field keeps its
        // old value.
        if (button.sideChangeListener != null) {
            button.onLeftSide = side == FloatingActionButton.SIDE_LEFT;
            button.sideChangeListener.onSideChange(button.onLeftSide);
        }
        Logger.debug(FloatingActionButton.TAG, "scrollToEdgeSmoothly, scheduleToDim");
		button.scheduleToDim();
    }
}
