package com.ralnevo.privateme.animator;

import android.util.Property;

/**
 * <br>ClassName:   {@link AnimProperty}
 * <br>Description: a named property of a target object that an animation can read and write;
 *                  it is an {@link android.util.Property}, so the framework animators use it as is.
 */
public abstract class AnimProperty<T, V> extends Property<T, V> {
    public AnimProperty(Class<V> type, String name) {
        super(type, name);
    }
}
