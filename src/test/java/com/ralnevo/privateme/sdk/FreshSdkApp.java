package com.ralnevo.privateme.sdk;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.sdk.update.UpdateMonitor;
import com.ralnevo.sdk.AppPrefsProvider;
import com.ralnevo.sdk.UpdateManager;

import java.lang.reflect.Field;

/**
 * PrivateApp started as in a fresh process: the update SDK's singletons, which the test JVM keeps
 * from earlier tests (bound to their application), are cleared before PrivateApp.onCreate runs.
 */
public class FreshSdkApp extends PrivateApp {
    @Override
    public void onCreate() {
        try {
            clear(UpdateManager.class, "instance");
            clear(AppPrefsProvider.class, "updateManager");
            clear(UpdateMonitor.class, "instance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clear(Class<?> type, String field) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
