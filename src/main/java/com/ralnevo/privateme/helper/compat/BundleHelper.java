package com.ralnevo.privateme.helper.compat;

import android.os.Bundle;
import android.os.IBinder;

public class BundleHelper {

    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }
}
