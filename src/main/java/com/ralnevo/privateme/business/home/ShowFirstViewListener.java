/*
 * Makes the UninstallDialog card view visible when the attached animation starts, so the card is
 * shown for the whole animation instead of appearing after it.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowFirstViewListener extends AnimatorListenerAdapter {
    final UninstallDialog owner;

    ShowFirstViewListener(UninstallDialog uninstallDialog) {
        this.owner = uninstallDialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.cardView.setVisibility(View.VISIBLE);
    }
}
