/*
 * Animator callback that switches the fragment's delete button to the delete icon as soon as the
 * animation begins, so the new image shows for the whole animation.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevo.cloneit.R;

final class DeleteIconAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment fragment;

    DeleteIconAnimatorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.deleteButton.setImageResource(R.mipmap.ic_delete);
    }
}
