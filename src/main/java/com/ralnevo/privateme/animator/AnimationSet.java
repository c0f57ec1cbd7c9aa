package com.ralnevo.privateme.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>ClassName:   {@link AnimationSet}
 * <br>Description: plays a group of animations one after another.
 */
public final class AnimationSet extends ValueAnimation {
    ArrayList<AnimationBase> playingAnimations = new ArrayList<>();

    public AnimationSet() {
        super(new AnimatorSet());
    }

    public void playSequentially(List<AnimationBase> items) {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBase item : items) {
            animators.add(((ValueAnimation) item).animator);
        }
        ((AnimatorSet) animator).playSequentially(animators);
    }

    public AnimationSet setStartDelay(long delay) {
        animator.setStartDelay(delay);
        return this;
    }
}
