/*
 * Eases out as 1 + (t - 1)^5, fast at first and slowing to 1; t = 0.5 gives 0.96875.
 */
package com.ralnevo.privateme.business.home;

import android.view.animation.Interpolator;

final class DecelerateQuintInterpolator implements Interpolator{

    @Override
    public float getInterpolation(float t) {
        float result = t - 1.0f;
        return (result * (result * result * result * result)) + 1.0f;
    }
}
