/*
 * Takes the dark vibrant color from an app icon with the Palette library. It stores that color
 * under the app's icon-color preference key and posts an IconColorEvent so subscribers can react.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.model.IconColorEvent;
import com.ralnevo.privateme.client.local.LocalPrefs;

import org.greenrobot.eventbus.EventBus;

final class PaletteColorRunnable implements Runnable {
    final Drawable drawable;
    final AppModel appModel;

    PaletteColorRunnable(Drawable drawableIn, AppModel model) {
        this.drawable = drawableIn;
        this.appModel = model;
    }

    @Override
    public void run() {
        // The drawable must be a BitmapDrawable or this cast throws; generate() runs synchronously
        // on the calling thread.
        Palette palette =
                Palette.from(((BitmapDrawable) drawable).getBitmap())
                        .generate();
        // Icons without a dark vibrant swatch leave the preference untouched and post no event.
        if (palette.getDarkVibrantSwatch() != null) {
            LocalPrefs.getInstance().putInt(
                    AppColorUtils.iconColorKey(appModel.packageName),
                    palette.getDarkVibrantSwatch().getRgb());
            EventBus.getDefault().post(new IconColorEvent());
        }
    }
}
