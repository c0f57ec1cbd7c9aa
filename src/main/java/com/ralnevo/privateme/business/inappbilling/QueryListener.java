package com.ralnevo.privateme.business.inappbilling;

public interface QueryListener {
    void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
