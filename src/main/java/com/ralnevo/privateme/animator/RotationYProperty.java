/*
 * Binds a float animation property to a View's rotation in degrees about the Y axis, through the
 * View's getter and setter.
 */
package com.ralnevo.privateme.animator;

import android.view.View;

final class RotationYProperty extends FloatAnimProperty<View> {
    RotationYProperty(final String s) {
        super(s);
    }

    @Override
    public void setValue(final View v, final float f) {
        v.setRotationY(f);
    }

    @Override
    public Float get(final View v) {
        return v.getRotationY();
    }
}
