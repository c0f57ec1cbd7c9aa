package com.ralnevo.privateme.animator;

import android.animation.ObjectAnimator;

/**
 * <br>ClassName:   {@link PropertyAnimator}
 * <br>Description: animates properties of a target object.
 */
public final class PropertyAnimator extends ValueAnimation {

    private PropertyAnimator(ObjectAnimator animator) {
        super(animator);
    }

    public static PropertyAnimator ofPropertyValuesHolder(Object target, PropertyValuesHolder... values) {
        android.animation.PropertyValuesHolder[] holders = new android.animation.PropertyValuesHolder[values.length];
        for (int i = 0; i < values.length; i++) {
            holders[i] = values[i].holder;
        }
        return new PropertyAnimator(ObjectAnimator.ofPropertyValuesHolder(target, holders));
    }

    public PropertyAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }
}
