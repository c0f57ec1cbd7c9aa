/*
 * Sets a loaded bitmap on the banner icon of the listener's view; it is run on the UI thread.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.Bitmap;

final class SetBannerIconRunnable implements Runnable {

    final BannerIconLoadListener owner;

    final Bitmap bitmap;

    SetBannerIconRunnable(BannerIconLoadListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.view.bannerIcon.setImageBitmap(bitmap);
    }
}
