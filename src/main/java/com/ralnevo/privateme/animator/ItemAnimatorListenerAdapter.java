package com.ralnevo.privateme.animator;

/**
 * <br>ClassName:   {@link ItemAnimatorListenerAdapter}
 * <br>Description: empty {@link AnimatorListener}; subclasses override only the events they need.
 */
public abstract class ItemAnimatorListenerAdapter implements AnimatorListener {
    @Override
    public void onAnimationStart(AnimationBase animation) {
    }

    @Override
    public void onAnimationEnd(AnimationBase animation) {
    }

    @Override
    public void onAnimationCancel(AnimationBase animation) {
    }
}
