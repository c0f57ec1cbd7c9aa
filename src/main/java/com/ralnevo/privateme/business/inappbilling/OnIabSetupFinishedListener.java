package com.ralnevo.privateme.business.inappbilling;

public interface OnIabSetupFinishedListener {
    void onIabSetupFinished(IabResult result);
}
