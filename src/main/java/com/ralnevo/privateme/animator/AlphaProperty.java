/*
 * Binds a float animation property to a View's alpha, reading and writing it through the View's
 * own getter and setter.
 */
package com.ralnevo.privateme.animator;

import android.view.View;

final class AlphaProperty extends FloatAnimProperty<View> {
    AlphaProperty(final String s) {
        super(s);
    }

    @Override
    public void setValue(final View v, final float f) {
        v.setAlpha(f);
    }

    @Override
    public Float get(final View v) {
        return v.getAlpha();
    }
}
