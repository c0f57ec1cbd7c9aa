/*
 * Listener that, on a set's start event, initializes the set's pending animations and moves them
 * into its playing list.
 */
package com.ralnevo.privateme.animator;

import java.util.ArrayList;

final class AnimatorSetListener extends ItemAnimatorListenerAdapter {
    final AnimationSet animatorSet;
    /**
     * Raw list; its items are cast to AnimationNode when read.
     */
    final ArrayList pendingItems;
    boolean started = false;

    AnimatorSetListener(AnimationSet animatorSet, ArrayList pendingItems) {
        this.animatorSet = animatorSet;
        this.pendingItems = pendingItems;
    }

    @Override
    public void onAnimationStart(AnimationBase animation) {
        // While started is false, every start event repeats this loop and adds the pending
        // animations again.
        if (!started) {
            int count = pendingItems.size();
            for (int i = 0; i < count; ++i) {
                final AnimationNode pendingAnimation = (AnimationNode) pendingItems.get(i);
                pendingAnimation.animation.initialize();
                animatorSet.playingAnimations.add(pendingAnimation.animation);
            }
        }
    }
}
