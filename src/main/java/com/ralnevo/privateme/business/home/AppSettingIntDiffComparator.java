package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.helper.proto.AppSetting;

import java.util.Comparator;

final class AppSettingIntDiffComparator implements Comparator<AppSetting> {
    @Override
    public int compare(AppSetting lhs, AppSetting rhs) {
        // Compare directly: casting the long difference to int can overflow
        if (rhs.timestamp > lhs.timestamp) {
            return 1;
        }
        return rhs.timestamp < lhs.timestamp ? -1 : 0;
    }
}
