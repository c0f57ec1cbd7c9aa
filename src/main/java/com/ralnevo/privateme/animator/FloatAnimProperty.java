package com.ralnevo.privateme.animator;

/**
 * <br>ClassName:   {@link FloatAnimProperty}
 * <br>Description: an {@link AnimProperty} of float values, set through {@link #setValue(Object, float)}.
 */
public abstract class FloatAnimProperty<T> extends AnimProperty<T, Float> {
    public FloatAnimProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T object, float value);

    @Override
    public final void set(T object, Float value) {
        setValue(object, value);
    }
}
