package com.ralnevo.privateme.animator;

import android.view.View;

final class ScaleYProperty extends FloatAnimProperty<View> {
    ScaleYProperty(final String s) {
        super(s);
    }

    @Override
    public void setValue(final View v, final float f) {
        v.setScaleY(f);
    }

    @Override
    public Float get(final View v) {
        return v.getScaleY();
    }
}
