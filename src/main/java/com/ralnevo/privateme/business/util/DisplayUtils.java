/*
 * Converts density-independent pixels to whole pixels using the display density of the context's
 * resources.
 */
package com.ralnevo.privateme.business.util;

import android.content.Context;

public class DisplayUtils {
    public static int dipToPx(Context context, float dip) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        }catch (Exception e){
            return 1;
        }
        // Rounds to the nearest pixel, for example 10 dip × 2.75 + 0.5 = 28. If the density cannot
        // be read, the method returns 1.
        return (int) ((dip * density) + 0.5f);
    }

}
