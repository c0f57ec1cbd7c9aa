/*
 * Binds a float animation property to a View's horizontal translation offset from its layout
 * position, through the View's getter and setter.
 */
package com.ralnevo.privateme.animator;

import android.view.View;

final class TranslationXProperty extends FloatAnimProperty<View> {
    TranslationXProperty(final String s) {
        super(s);
    }

    @Override
    public void setValue(final View v, final float f) {
        v.setTranslationX(f);
    }

    @Override
    public Float get(final View v) {
        return v.getTranslationX();
    }
}
