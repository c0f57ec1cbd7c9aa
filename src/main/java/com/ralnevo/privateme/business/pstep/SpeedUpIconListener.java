/*
 * Image loader callback that stores a loaded bitmap as the activity's adImage. A null bitmap
 * leaves the previous value in place, and nothing is drawn here.
 */
package com.ralnevo.privateme.business.pstep;

import android.graphics.Bitmap;
import android.view.View;

final class SpeedUpIconListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final SpeedUpActivity activity;

    SpeedUpIconListener(SpeedUpActivity speedupActivity) {
        activity = speedupActivity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null)
            activity.adImage = bitmap;
    }
}
