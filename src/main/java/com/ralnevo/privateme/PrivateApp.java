package com.ralnevo.privateme;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ralnevo.privateme.client.ClientController;
import com.ralnevo.privateme.sdk.Analytics;

/**
 * The application: sets up what the screens expect to be ready and tracks the open activities.
 */
public class PrivateApp extends Application {

    private static PrivateApp instance;

    public static int screenWidth;
    public static int screenHeight;

    private final OpenActivities openActivities = new OpenActivities();

    public static PrivateApp getInstance() {
        return instance;
    }

    public static PrivateApp getApp() { return instance; }

    public static Context getAppContext() { return instance; }

    public static Context getContext() { return instance; }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(openActivities);
        registerActivityLifecycleCallbacks(ClientController.getInstance());
        Analytics.initialize(this);
    }

    /**
     * Called before a clone is installed; the clone engine stand-in needs no warm-up.
     */
    public void prepare() {
    }

    /**
     * Leaves the app: finishes every open activity (the process itself stays).
     */
    public void exitApp() {
        openActivities.finishAll();
    }
}
