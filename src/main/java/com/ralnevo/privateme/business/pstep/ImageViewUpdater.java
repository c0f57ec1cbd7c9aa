package com.ralnevo.privateme.business.pstep;

final class ImageViewUpdater
    implements Runnable {

    final SpeedUpImageListener owner;

    ImageViewUpdater(SpeedUpImageListener speedupimagelistener) {
        owner = speedupimagelistener;
    }

    @Override
    public void run() {
        if(owner.activity.bannerImage != null && !owner.activity.shortcutShown)
            owner.activity.bannerImage.setImageBitmap(owner.activity.bannerBitmap);
    }
}
