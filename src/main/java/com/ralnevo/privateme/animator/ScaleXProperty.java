package com.ralnevo.privateme.animator;

import android.view.View;

final class ScaleXProperty extends FloatAnimProperty<View> {
    ScaleXProperty(final String s) {
        super(s);
    }

    @Override
    public void setValue(final View v, final float f) {
        v.setScaleX(f);
    }

    @Override
    public Float get(final View v) {
        return v.getScaleX();
    }
}
