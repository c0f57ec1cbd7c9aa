/*
 * Shows the CreatePrivateAppView success text at the start of the attached animation, so the text
 * is visible throughout the animation instead of appearing afterwards.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowSuccessTextListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView owner;

    ShowSuccessTextListener(CreatePrivateAppView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.mCreateAppSucessTv.setVisibility(View.VISIBLE);
    }
}
