/*
 * Binds a float animation property to a View's rotation in degrees about the Z axis, through the
 * View's getter and setter.
 */
package com.ralnevo.privateme.animator;

import android.view.View;

final class RotationProperty extends FloatAnimProperty<View> {
    RotationProperty(final String s) {
        super(s);
    }

    @Override
    public void setValue(final View v, final float f) {
        v.setRotation(f);
    }

    @Override
    public Float get(final View v) {
        return v.getRotation();
    }
}
