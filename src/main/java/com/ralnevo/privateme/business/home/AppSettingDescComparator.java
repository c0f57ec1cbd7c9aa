/*
 * Orders AppSetting entries newest first by their timestamp.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.helper.proto.AppSetting;

import java.util.Comparator;

final class AppSettingDescComparator implements Comparator<AppSetting> {
    @Override
    public int compare(AppSetting lhs, AppSetting rhs) {
        // Only the sign of the long difference is returned, so no long-to-int cast is needed; rhs
        // minus lhs makes larger timestamps sort first.
        final long diff = rhs.timestamp - lhs.timestamp;
        if (diff > 0) {
            return 1;
        }

        return diff < 0 ? -1 : 0;
    }
}
