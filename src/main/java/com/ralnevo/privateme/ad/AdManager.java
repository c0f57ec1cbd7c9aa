package com.ralnevo.privateme.ad;

import android.content.Context;
import android.view.View;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.inappbilling.BillingManager;
import com.ralnevo.privateme.helper.utils.Logger;

import java.util.EnumMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * <br>ClassName:   {@link AdManager}
 * <br>Description: loads native ads for each ad type, binds them to their views,
 * and gives the house ads shown when there is none.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static final String PROMOTED_APP = "com.arcapps.i";
    private static AdManager instance;

    private final EnumMap<AdType, NativeAdSlot> slots = new EnumMap<AdType, NativeAdSlot>(AdType.class);
    private OkHttpClient httpClient;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void init(Context context) {
        Logger.debug(TAG, "init from %s", context);
        AdConfig.getInstance().load();
        // restores the "no ads" purchase
        BillingManager.getInstance();
        getInstance();
    }

    public synchronized void loadAd(AdType type, AdListener listener) {
        NativeAdSlot slot = slots.get(type);
        if (slot == null) {
            slot = new NativeAdSlot(type);
            slots.put(type, slot);
        }
        AdHost host = new AdHost(listener);
        host.loading = true;
        slot.host = host;
        // the ad SDK must be called on the main thread
        TaskExecutor.runOnUiThread(new AdLoadTask(slot));
    }

    public synchronized boolean isLoading(AdType type) {
        NativeAdSlot slot = slots.get(type);
        return slot != null && slot.host != null && slot.host.loading;
    }

    public synchronized void registerAdView(AdType type, View adView) {
        NativeAdSlot slot = slots.get(type);
        if (slot != null) {
            slot.bindView(adView);
        }
    }

    public synchronized void destroyAd(AdType type) {
        NativeAdSlot slot = slots.remove(type);
        if (slot != null) {
            slot.host = null;
        }
    }

    public AdItem getDefaultAd(AdType type) {
        if (type == AdType.HOME_BANNER) {
            return new ShareAdItem();
        } else if (type == AdType.APPLIST_BANNER) {
            return new AppAdItem(2, R.mipmap.default_ad_wifi, PROMOTED_APP);
        }
        return null;
    }

    public AdItem getAdIcon(AdType type) {
        if (type == AdType.HOME_APP) {
            return new AppAdItem(2, PROMOTED_APP);
        }
        return null;
    }

    void addTracker(String url) {
        if (url == null || !url.startsWith("http")) {
            return;
        }
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new TrackerCallback());
    }
}
