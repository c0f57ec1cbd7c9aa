package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Puts a menu item in its place (open: on the arc; closed: out of the container) when its animation ends.
 */
final class ItemLayoutAnimatorListener extends AnimatorListenerAdapter {
    final FloatingMenuHolder host;
    final MenuItem item;
    final MenuAnimationHandler.ActionType actionType;

    ItemLayoutAnimatorListener(FloatingMenuHolder host, MenuItem item,
            MenuAnimationHandler.ActionType actionType) {
        this.host = host;
        this.item = item;
        this.actionType = actionType;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.layoutItem(item, actionType);
    }
}
