/*
 * Applies a loaded bitmap to a banner. It sets the image, registers the banner and its image view
 * with the ad manager, and then starts the content animation.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.Bitmap;

import com.ralnevo.privateme.ad.AdManager;

final class BannerImageRunnable implements Runnable {
    final BannerAdView banner;
    final Bitmap bitmap;

    BannerImageRunnable(BannerAdView banner, Bitmap bitmap) {
        this.banner = banner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        banner.bannerImg.setImageBitmap(bitmap);
        AdManager.getInstance().registerAdView(banner.banner, banner.bannerImg);
        banner.startAdContentAnim();
    }
}
