/*
 * Binds a float animation property to a View's absolute horizontal position, layout left plus
 * translationX, via getter and setter.
 */
package com.ralnevo.privateme.animator;

import android.view.View;

final class XProperty extends FloatAnimProperty<View> {
    XProperty(final String s) {
        super(s);
    }

    @Override
    public void setValue(final View v, final float f) {
        v.setX(f);
    }

    @Override
    public Float get(final View v) {
        return v.getX();
    }
}
