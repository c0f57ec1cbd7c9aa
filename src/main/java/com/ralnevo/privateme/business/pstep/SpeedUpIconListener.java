package com.ralnevo.privateme.business.pstep;

import android.graphics.Bitmap;
import android.view.View;

final class SpeedUpIconListener extends com.ralnevo.privateme.imageloader.core.v {
    final SpeedUpActivity activity;

    SpeedUpIconListener(SpeedUpActivity speedupActivity) {
        activity = speedupActivity;
    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        if (bitmap != null)
            activity.adImage = bitmap;
    }
}
