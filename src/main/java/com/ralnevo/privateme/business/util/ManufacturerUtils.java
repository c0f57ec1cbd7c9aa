/*
 * Guesses the device maker by a case-insensitive substring search in Build.MANUFACTURER.
 */
package com.ralnevo.privateme.business.util;

import android.os.Build;
import android.text.TextUtils;

public class ManufacturerUtils {
    public static boolean isSony() {
        String manufacturer = Build.MANUFACTURER;
        // An empty or null manufacturer gives false. The substring test means "Sony Mobile" also
        // counts as Sony.
        return !TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("sony");
    }
    public static boolean isXiaomi() {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("xiaomi");
    }
    public static boolean isZuk() {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("zuk");
    }
}
