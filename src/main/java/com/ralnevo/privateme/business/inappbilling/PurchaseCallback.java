package com.ralnevo.privateme.business.inappbilling;

/**
 * The screen that sells the products: starts a purchase flow and hears of billing changes.
 */
public interface PurchaseCallback {
    void onBillingUpdated();

    void launchPurchase(SkuDetails product);
}
