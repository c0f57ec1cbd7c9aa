package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;

final class RemoveHolderAnimatorListener2 extends AnimatorListenerAdapter {
    final HomeFragment fragment;
    final RecyclerView.ViewHolder holder;

    RemoveHolderAnimatorListener2(HomeFragment fragment, RecyclerView.ViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.resetDragState(holder);
    }
}
