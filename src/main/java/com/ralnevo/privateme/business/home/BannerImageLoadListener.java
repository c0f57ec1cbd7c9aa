/*
 * When the banner image finishes loading, logs a show event keyed by the view's banner type and
 * then displays the bitmap, through the view's handler when it has one and directly otherwise.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevo.privateme.ad.AdConfig;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ralnevo.privateme.sdk.Analytics;

final class BannerImageLoadListener extends SimpleImageLoadingListener {

    final BannerAdView view;

    BannerImageLoadListener(BannerAdView view) {
        this.view = view;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap skips both the show event and the display.
        if (loadedImage != null) {
            String analyticsKey = null;
            if (this.view.banner == AdConfig.AdType.APPLIST_BANNER) {
                analyticsKey = "creat_show";
            } else {
                analyticsKey = "home_banner_show";
            }
            if (analyticsKey != null) {
                Analytics.logEvent(this.view.getContext(), "adclick", analyticsKey);
            }
            // With no handler set, the image is shown on whatever thread delivered this callback.
            if (this.view.showImageHandler != null) {
                this.view.showImageHandler.post(new ShowBannerImageRunnable(this,
                        loadedImage));
            } else {
                this.view.showImageBannerUiThread(loadedImage);
            }
        }
    }
}
