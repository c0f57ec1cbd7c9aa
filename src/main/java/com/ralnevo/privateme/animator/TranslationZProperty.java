/*
 * Binds a float animation property to a View's depth translation added to its elevation, through
 * the View's getter and setter.
 */
package com.ralnevo.privateme.animator;

import android.view.View;

final class TranslationZProperty extends FloatAnimProperty<View> {
    TranslationZProperty(final String s) {
        super(s);
    }

    @Override
    public void setValue(final View v, final float f) {
        v.setTranslationZ(f);
    }

    @Override
    public Float get(final View v) {
        return v.getTranslationZ();
    }

}
