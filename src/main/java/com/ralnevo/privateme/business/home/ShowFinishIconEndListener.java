/*
 * Makes the CreatePrivateAppView finish icon visible as soon as the attached animation starts, so
 * the icon appears while it animates. The end callback adds nothing beyond the adapter default.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowFinishIconEndListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView owner;

    ShowFinishIconEndListener(CreatePrivateAppView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.mFinishIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
