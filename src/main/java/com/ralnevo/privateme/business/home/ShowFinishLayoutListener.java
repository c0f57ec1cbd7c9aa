/*
 * Reveals the CreatePrivateAppView finish layout at the start of the attached animation, so the
 * layout is visible while it animates in rather than only afterwards.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowFinishLayoutListener extends AnimatorListenerAdapter {
    final CreatePrivateAppView owner;

    ShowFinishLayoutListener(CreatePrivateAppView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.mCreateFinishLt.setVisibility(View.VISIBLE);
    }
}
