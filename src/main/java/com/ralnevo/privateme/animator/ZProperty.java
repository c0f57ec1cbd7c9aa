/*
 * Binds a float animation property to a View's visual depth, its elevation plus translationZ, via
 * its getter and setter.
 */
package com.ralnevo.privateme.animator;

import android.view.View;

final class ZProperty extends FloatAnimProperty<View> {
    ZProperty(final String s) {
        super(s);
    }

    @Override
    public void setValue(final View v, final float f) {
        v.setZ(f);
    }

    @Override
    public Float get(final View v) {
        return v.getZ();
    }

}
