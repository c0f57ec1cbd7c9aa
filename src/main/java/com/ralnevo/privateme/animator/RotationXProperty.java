/*
 * Binds a float animation property to a View's rotation in degrees about the X axis, through the
 * View's getter and setter.
 */
package com.ralnevo.privateme.animator;

import android.view.View;

final class RotationXProperty extends FloatAnimProperty<View> {
    RotationXProperty(final String s) {
        super(s);
    }

    @Override
    public void setValue(final View v, final float f) {
        v.setRotationX(f);
    }

    @Override
    public Float get(final View v) {
        return v.getRotationX();
    }
}
