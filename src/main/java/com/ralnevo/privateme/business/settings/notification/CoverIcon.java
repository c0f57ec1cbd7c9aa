/*
 * Plain data record pairing a bitmap and name with a selection flag.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.graphics.Bitmap;

class CoverIcon {
        Bitmap bitmap;
        String name;
        boolean selected;
    }
