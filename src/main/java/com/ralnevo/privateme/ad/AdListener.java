package com.ralnevo.privateme.ad;

/**
 * <br>ClassName:   {@link AdListener}
 * <br>Description: result of an ad request and click on the shown ad.
 */
public interface AdListener {
    void onAdLoaded(boolean success, AdData adData);

    void onAdClicked();
}
