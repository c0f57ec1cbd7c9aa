package com.ralnevo.privateme.animator;

/**
 * <br>ClassName:   {@link AnimatorListener}
 * <br>Description: Any custom class that wants to observe the lifecycle events for
 *                  an animation object should implement this interface.
 */
public interface AnimatorListener {
    void onAnimationStart(AnimationBase animation);

    void onAnimationEnd(AnimationBase animation);

    void onAnimationCancel(AnimationBase animation);
}
