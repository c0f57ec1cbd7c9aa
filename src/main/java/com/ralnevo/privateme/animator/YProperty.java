/*
 * Binds a float animation property to a View's absolute vertical position, layout top plus
 * translationY, via getter and setter.
 */
package com.ralnevo.privateme.animator;

import android.view.View;

final class YProperty extends FloatAnimProperty<View> {
    YProperty(final String s) {
        super(s);
    }

    @Override
    public void setValue(final View v, final float f) {
        v.setY(f);
    }

    @Override
    public Float get(final View v) {
        return v.getY();
    }

}
