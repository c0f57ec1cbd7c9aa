package com.ralnevo.privateme.animator;

/**
 * <br>ClassName:   {@link PropertyValuesHolder}
 * <br>Description: the values one {@link AnimProperty} takes during a {@link PropertyAnimator}.
 */
public class PropertyValuesHolder {
    final android.animation.PropertyValuesHolder holder;

    PropertyValuesHolder(android.animation.PropertyValuesHolder holder) {
        this.holder = holder;
    }

    /**
     * float values of the property, from the first to the last
     */
    public static PropertyValuesHolder ofFloat(AnimProperty<?, Float> property, float... values) {
        return new PropertyValuesHolder(android.animation.PropertyValuesHolder.ofFloat(property, values));
    }
}
