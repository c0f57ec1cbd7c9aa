package com.ralnevo.privateme.business.inappbilling;

/**
 * A product on sale: its SKU, type ("inapp" or "subs"), title and price.
 */
public class SkuDetails {
    private final String itemType;
    private final String sku;
    private final String title;
    private final String price;

    public SkuDetails(String itemType, String sku, String title, String price) {
        this.itemType = itemType;
        this.sku = sku;
        this.title = title;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + sku + " (" + itemType + ") " + title + " " + price;
    }
}
