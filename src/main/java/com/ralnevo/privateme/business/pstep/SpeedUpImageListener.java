/*
 * Image loader callback that keeps a loaded banner bitmap on the activity, then hands display to
 * ImageViewUpdater on the UI thread.
 */
package com.ralnevo.privateme.business.pstep;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevo.privateme.business.TaskExecutor;

final class SpeedUpImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final SpeedUpActivity activity;

    SpeedUpImageListener(SpeedUpActivity speedupActivity) {
        activity = speedupActivity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            // The bitmap is stored before posting so that the runnable reads the new one.
            activity.bannerBitmap = bitmap;
            TaskExecutor.runOnUiThread(new ImageViewUpdater(this));
        }
    }
}
