/*
 * Drives the delete prompt from an item's animation. At start it shows the delete region and fills
 * its title and icon from the model. At end it passes the model, holder and grid item to
 * showDeleteConfirm.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnevo.privateme.business.AppModel;

final class ItemAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment fragment;
    final AppModel model;
    final RecyclerView.ViewHolder holder;
    final HomeGridItem item;

    ItemAnimatorListener(HomeFragment fragment, AppModel model,
        RecyclerView.ViewHolder holder, HomeGridItem item) {
        this.fragment = fragment;
        this.model = model;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Filling the region at start means it already shows the right app while the animation is
        // still running.
        fragment.deleteRegion.setVisibility(View.VISIBLE);
        fragment.appTitleView.setText(model.getLabel());
        fragment.appIconView.setImageDrawable(model.getIcon());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.showDeleteConfirm(model, holder, item);
    }
}
