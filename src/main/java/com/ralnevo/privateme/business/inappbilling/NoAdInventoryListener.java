/*
 * Reacts to the initial inventory query for the no-ads purchases. It first forwards the outcome to
 * the owner's external queryListener. Then, if the owner's helper still exists and the query
 * succeeded, it looks up each in-app and subscription SKU in the inventory and passes any owned
 * purchase to the owner's handlePurchase. A failed query is logged through the owner and handling
 * stops there.
 */
package com.ralnevo.privateme.business.inappbilling;

import com.ralnevo.privateme.helper.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

final class NoAdInventoryListener implements QueryListener {
    final BillingManager owner;

    NoAdInventoryListener(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // The external listener is told even on failure or when the helper is already null.
        if (owner.queryListener != null) {
            owner.queryListener.onQueryInventoryFinished(result, inventory);
        }
        Logger.log("NoAdHandler", "Query inventory finished.");
        if (owner.helper == null) {
            return;
        }
        if (result.isFailure()) {
            owner.logError((new StringBuilder()).append("Failed to query inventory: ").append(result).toString());
            return;
        } else {
            Logger.log("NoAdHandler", "Query inventory was successful.");
            ArrayList arraylist = new ArrayList();
            arraylist.addAll(owner.getInAppSkus());
            arraylist.addAll(owner.getSubscriptionSkus());
            boolean flag = false;
            Iterator iterator = arraylist.iterator();
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                // Details are fetched only for the debug log; only the purchase decides what
                // happens.
                SkuDetails skudetails = inventory.getSkuDetails(s);
                Purchase purchase = inventory.getPurchase(s);
                Logger.debug("NoAdHandler", "for each sku: %s, purchase: %s, details: %s", s, purchase, skudetails);
                if (purchase != null) {
                    owner.handlePurchase(purchase);
                    flag = true;
                }
            }
            // If no SKU has a purchase, flag stays false and the main UI is enabled here;
            // otherwise this method never calls enableMainUi.
            if (!flag) {
                owner.enableMainUi();
            }
            Logger.log("NoAdHandler", "Initial inventory query finished; enabling main UI.");
            return;
        }
    }
}
