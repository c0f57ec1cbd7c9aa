/*
 * Runnable that shows the activity's loaded banner bitmap in its banner image.
 * SpeedUpImageListener posts it to the UI thread.
 */
package com.ralnevo.privateme.business.pstep;

final class ImageViewUpdater
    implements Runnable {

    final SpeedUpImageListener listener;

    ImageViewUpdater(SpeedUpImageListener speedupimagelistener) {
        listener = speedupimagelistener;
    }

    @Override
    public void run() {
        // Nothing is drawn if the view is null or shortcutShown is true.
        if(listener.activity.bannerImage != null && !listener.activity.shortcutShown)
            listener.activity.bannerImage.setImageBitmap(listener.activity.bannerBitmap);
    }
}
