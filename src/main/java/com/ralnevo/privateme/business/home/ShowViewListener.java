package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the given view visible in the start callback, so a view animated in by the uninstall
 * dialog appears only when its animation runs.
 */
final class ShowViewListener extends AnimatorListenerAdapter {
    final UninstallDialog owner;
    final View view;

    ShowViewListener(UninstallDialog uninstallDialog, View view) {
        this.owner = uninstallDialog;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }
}
