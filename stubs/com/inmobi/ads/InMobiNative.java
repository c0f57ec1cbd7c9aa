// Stand-in for InMobi's SDK class com.inmobi.ads.InMobiNative (the ad network is not rebuilt):
// every request is answered with "no fill" on the main thread, so the app's no-fill path runs.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

public class InMobiNative {
    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative ad);

        void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);

        void onAdDismissed(InMobiNative ad);

        void onAdDisplayed(InMobiNative ad);

        void onUserLeftApplication(InMobiNative ad);
    }

    private final long placementId;
    private final NativeAdListener listener;

    public InMobiNative(long placementId, NativeAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed(InMobiNative.this,
                            new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
                }
            }
        });
    }

    public long getPlacementId() {
        return placementId;
    }

    /** The ad's JSON content; a no-fill stand-in never has any. */
    public Object getAdContent() {
        return null;
    }

    public static void bind(View view, InMobiNative ad) {
    }

    public static void unbind(View view) {
    }

    public void reportAdClick(Map<String, String> params) {
    }

    public void reportAdClickAndOpenLandingPage(Map<String, String> params) {
    }
}
