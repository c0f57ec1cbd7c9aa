package com.ralnevo.privateme.business.inappbilling;

public interface PurchaseListener {
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
