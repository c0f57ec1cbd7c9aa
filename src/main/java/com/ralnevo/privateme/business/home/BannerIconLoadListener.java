/*
 * Receives the downloaded banner icon from the image loader and has it set on the owning
 * BannerAdView's icon.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevo.privateme.business.TaskExecutor;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class BannerIconLoadListener extends SimpleImageLoadingListener {

    final BannerAdView view;

    BannerIconLoadListener(BannerAdView view) {
        this.view = view;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        if (loadedImage != null) {
            // The bitmap is applied through a runnable run on the UI thread; a failed load with a
            // null bitmap changes nothing.
            TaskExecutor.runOnUiThread(new SetBannerIconRunnable(this, loadedImage));
        }
    }

}
