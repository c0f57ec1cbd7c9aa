/*
 * Loads InMobi native ads for an AdType placement and binds the loaded ad to a view. The shared
 * fields nativeAd, adData, adViewRef and loadTimestamp hold one ad at a time. An ad that loads
 * while no host is attached is timestamped and reused for up to 30 minutes. A click opens the ad's
 * URL, or hands it to the SDK, then resets the slot and schedules a host refresh.
 */
package com.ralnevo.privateme.ad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.business.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * <br>ClassName:   {@link NativeAdSlot}
 * <br>Description: show inmobi native ad.
 */
public class NativeAdSlot extends AdBase implements InMobiNative.NativeAdListener, View.OnClickListener {
    /**
     * Placement ids per ad type; a type absent from this map gets null from getPlacementId.
     */
    private static final HashMap<AdType, Long> placementIds = new HashMap<AdType, Long>();
    static {
        placementIds.put(AdType.HOME_APP, 1491524966287L);
        placementIds.put(AdType.BOOST_BANNER, 1489201817043L);
        placementIds.put(AdType.APPLIST_BANNER, 1491681371633L);
        placementIds.put(AdType.HOME_BANNER, 1492900046787L);
    }

    private InMobiNative nativeAd;
    private AdData adData;
    private WeakReference<View> adViewRef;
    private long loadTimestamp;

    public NativeAdSlot(AdType adType) {
        super(adType);
    }

    @Override
    protected Long getPlacementId(AdType type) {
        return placementIds.get(type);
    }

    @Override
    protected void loadAd() {
        // Cache reuse: loaded at time T, a call at T+10 min gives 600000 ms, under 1800000, and
        // reuses adData; at T+31 min it reloads. A zero timestamp gives a huge duration, so it
        // also reloads.
        if (nativeAd != null && adData != null) {
            long duration = System.currentTimeMillis() - loadTimestamp;
            if (duration > 0 && duration < 30 * 60 * 1000) {
                if (host != null) {
                    host.onAdResult(true, adData);
                }
                return;
            }
        }

        nativeAd = null;
        adData = null;

        // This slot is the listener, so the result arrives in onAdLoadSucceeded or onAdLoadFailed.
        new InMobiNative(((Long) placementId).longValue(), this).load();
    }

    @Override
    protected void bindView(View adView) {
        if (nativeAd == null || adView == null) {
            return;
        }

        adView.setOnClickListener(this);
        // Only the latest bound view is held; the old reference is dropped first.
        if(adViewRef != null) {
            adViewRef.clear();
        }
        adViewRef = new WeakReference<View>(adView);
        InMobiNative.bind(adView, nativeAd);
    }

    @Override
    public void refresh() {
        super.refresh();

        // Resetting first nulls nativeAd, so loadAd cannot return the cached ad and always
        // requests a new one.
        unbindAndReset();
        loadAd();
    }

    @Override
    public synchronized boolean isCacheable() {
        return false;
    }

    private void unbindAndReset() {
        // The view is weakly held and may already be collected; unbind only when it is still
        // reachable.
        if (nativeAd != null && adViewRef != null) {
            View adView = adViewRef.get();
            if(adView != null) {
                InMobiNative.unbind(adView);
            }
            adViewRef.clear();
            adViewRef = null;
        }

        nativeAd = null;
        adData = null;
        loadTimestamp = 0;
    }

    @Override
    public void onAdDisplayed(InMobiNative ad) {
    }

    @Override
    public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
        loadTimestamp = 0;
        if (host != null) {
            host.onAdResult(false, null);
        }
    }

    @Override
    public void onAdDismissed(InMobiNative ad) {
    }

    @Override
    public void onUserLeftApplication(InMobiNative ad) {
    }

    @Override
    public void onAdLoadSucceeded(InMobiNative ad) {
        // With a host present, the ad is delivered at once and its timestamp stays 0, so it is
        // never reused later. Otherwise it is stamped for 30-minute reuse and its trackers are
        // handed to AdManager.
        nativeAd = ad;
        adData = new AdData(nativeAd);

        if (host != null) {
            loadTimestamp = 0;
            host.onAdResult(true, adData);
        } else {
            loadTimestamp = System.currentTimeMillis();
            registerTrackers();
        }
    }

    private void registerTrackers() {
        if(adData != null) {
            AdManager adManager = AdManager.getInstance();
            adManager.addTracker(adData.getImpressionTracker());
            adManager.addTracker(adData.getClickTracker());
        }
    }

    @Override
    public void onClick(View v) {
        String url = "";
        boolean handled = false;
        if (nativeAd != null) {
            url = adData == null ? null : adData.clickUrl;
            // Only URLs starting with "http" are opened directly. NEW_TASK is needed because the
            // activity is started from the application context.
            if (url != null && url.startsWith("http")) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent= new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PrivateApp.getInstance().startActivity(intent);
                    nativeAd.reportAdClick(null);
                    handled = true;
                } catch (Throwable e) {
                    handled = false;
                }
            }

            // A non-http URL, a missing URL or any failure while opening it falls back to the SDK
            // opening the landing page.
            if (!handled) {
                nativeAd.reportAdClickAndOpenLandingPage(null);
            }
        }

        // The clicked ad is discarded, and after 1000 ms the host is asked for a fresh one.
        unbindAndReset();

        if (host != null) {
            TaskExecutor.getHandler().postDelayed(new AdRefreshTask(this), 1000);
        }
    }
}
