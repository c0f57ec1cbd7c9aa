/*
 * Reveals the banner's ad views at the moment the animation it listens to begins, by calling
 * displayAdViews on the banner it was built with.
 */
package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BannerAnimStartListener extends AnimatorListenerAdapter {
    final BannerAdView banner;

    BannerAnimStartListener(BannerAdView banner) {
        this.banner = banner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        banner.displayAdViews();
    }
}
