/*
 * Carries a loaded banner bitmap to the view's handler and shows it there through
 * showImageBannerUiThread.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.Bitmap;

final class ShowBannerImageRunnable implements Runnable {

    final BannerImageLoadListener owner;

    final Bitmap bitmap;

    ShowBannerImageRunnable(BannerImageLoadListener owner,
            Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.view.showImageBannerUiThread(bitmap);
    }
}
