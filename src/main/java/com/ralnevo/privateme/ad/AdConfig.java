package com.ralnevo.privateme.ad;

import android.text.TextUtils;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.inappbilling.BillingManager;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.utils.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * <br>ClassName:   {@link AdConfig}
 * <br>Description: the remote ad switch: which ad types are shown. The config is fetched from
 * the address that the setting ad_config_url gives (else the resource of that name) and kept in
 * {@link DataManager.DATA_FILES#FILE_AD}; a type without a value is shown, "0" hides it.
 */
public class AdConfig {
    public enum AdType {
        HOME_APP, BOOST_BANNER, APPLIST_BANNER, HOME_BANNER
    }

    private static final String TAG = "AdConfig";
    /** The setting that gives the config's address (the stand-in server in runs). */
    public static final String KEY_CONFIG_URL = "ad_config_url";
    private static AdConfig instance;

    volatile boolean loading;

    public static synchronized AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    void load() {
        if (loading) {
            return;
        }
        String url = LocalPrefs.getInstance().getString(KEY_CONFIG_URL);
        if (TextUtils.isEmpty(url)) {
            url = PrivateApp.getInstance().getString(R.string.ad_config_url);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loading = true;
        Logger.debug(TAG, "load config from %s", url);
        try {
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new AdConfigCallback(this));
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, e.getMessage());
            loading = false;
        }
    }

    void onConfigLoaded() {
        Logger.debug(TAG, "config loaded, home: %s, boost: %s, applist: %s", isAdEnabled(AdType.HOME_APP),
                isAdEnabled(AdType.BOOST_BANNER), isAdEnabled(AdType.APPLIST_BANNER));
    }

    public boolean isAdEnabled(AdType type) {
        if (BillingManager.isAdFree()) {
            return false;
        }
        String value = DataManager.getInstance().getString(type.toString(), "", DataManager.DATA_FILES.FILE_AD);
        return !"0".equals(value);
    }
}
