/*
 * Animation listener tied to one RecyclerView view holder, also holding a HomeItemAnimator
 * reference. When an animation starts, it logs the holder's item view and makes that view visible.
 */
package com.ralnevo.privateme.business.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnevo.privateme.animator.AnimationBase;
import com.ralnevo.privateme.animator.ItemAnimatorListenerAdapter;
import com.ralnevo.privateme.helper.utils.Logger;

final class ItemAnimationStartListener extends
		ItemAnimatorListenerAdapter {

	final HomeItemAnimator animationController;
	final RecyclerView.ViewHolder holder;

	ItemAnimationStartListener(
			HomeItemAnimator animationController, RecyclerView.ViewHolder holder) {
		this.animationController = animationController;
		this.holder = holder;
	}

	@Override
	public void onAnimationStart(AnimationBase animation) {
		super.onAnimationStart(animation);
		Logger.log("ItemAnimationController",
				"onAnimationStart, itemView: %s", holder.itemView);
		// Visibility is set at animation start rather than in the constructor, so the view is
		// shown only once its animation begins.
		holder.itemView.setVisibility(View.VISIBLE);
	}
}
