package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewListener extends AnimatorListenerAdapter {
    final UninstallDialog owner;
    final View view;

    ShowViewListener(UninstallDialog uninstallDialog, View v) {
        this.owner = uninstallDialog;
        this.view = v;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }
}
