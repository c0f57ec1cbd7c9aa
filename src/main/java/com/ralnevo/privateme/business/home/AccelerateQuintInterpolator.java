/*
 * Eases in by returning t to the fifth power: progress 0.5 yields 0.03125, and 1 yields 1.
 */
package com.ralnevo.privateme.business.home;

import android.view.animation.Interpolator;

final class AccelerateQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return t * t * t * t * t;
    }
}
