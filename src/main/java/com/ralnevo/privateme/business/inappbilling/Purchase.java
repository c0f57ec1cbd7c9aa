package com.ralnevo.privateme.business.inappbilling;

/**
 * An owned product.
 */
public class Purchase {
    private final String itemType;
    private final String sku;
    private final long purchaseTime;
    private final String developerPayload;

    public Purchase(String itemType, String sku, long purchaseTime, String developerPayload) {
        this.itemType = itemType;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "): " + sku + " at " + purchaseTime;
    }
}
