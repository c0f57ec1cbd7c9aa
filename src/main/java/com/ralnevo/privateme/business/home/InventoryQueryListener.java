/*
 * Runs when the billing inventory query returns for AdvanceFeatureActivity. It finishes the
 * activity if billing was released or the query failed. Otherwise it hides the progress bar and
 * collects product details and owned purchases for every known in-app and subscription SKU, saving
 * each purchase it accepts. It then opens the purchase management screen when a purchase was
 * found, or the offer screen with the collected details when none was.
 */
package com.ralnevo.privateme.business.home;

import android.view.View;

import com.ralnevo.privateme.business.inappbilling.IabResult;
import com.ralnevo.privateme.business.inappbilling.Inventory;
import com.ralnevo.privateme.business.inappbilling.Purchase;
import com.ralnevo.privateme.business.inappbilling.PurchaseManageFragment;
import com.ralnevo.privateme.business.inappbilling.PurchaseShowFragment;
import com.ralnevo.privateme.business.inappbilling.QueryListener;
import com.ralnevo.privateme.business.inappbilling.SkuDetails;
import com.ralnevo.privateme.helper.utils.Logger;

import java.util.ArrayList;
import java.util.List;

final class InventoryQueryListener implements QueryListener {
    final AdvanceFeatureActivity activity;

    InventoryQueryListener(AdvanceFeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Logger.info("AdvanceFeatureActivity", "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.iabHelper == null) {
            activity.finish();
            return;
        }

        // Is it a failure?
        if (result.isFailure()) {
            activity.logError("Failed to query inventory: " + result);
            activity.finish();
            return;
        }

        Logger.info("AdvanceFeatureActivity", "Query inventory was successful.");

        activity.progressBar.setVisibility(View.GONE);

        // In-app SKUs are added before subscriptions, and this sets the order of the details
        // passed to the offer screen.
        List<String> allSkuAndDates = new ArrayList<>();
        allSkuAndDates.addAll(activity.billingManager.getInAppSkus());
        allSkuAndDates.addAll(activity.billingManager.getSubscriptionSkus());
        List<SkuDetails> allDetails = new ArrayList<>();
        Purchase tempPurchase = null;
        for (String sku : allSkuAndDates) {
            final SkuDetails details = inventory.getSkuDetails(sku);
            // SKUs without details are left out of the offer list rather than added as null.
            if (details != null) {
                allDetails.add(details);
            }

            final Purchase purchase = inventory.getPurchase(sku);
            Logger.debug("AdvanceFeatureActivity", "for each sku: %s, purchase: %s, details: %s", sku, purchase, details);
            if (purchase != null) {
                // A purchase whose time equals this fixed value is ignored: it is neither saved
                // nor counted as owned.
                if (purchase.getPurchaseTime() != 1488457081989L) {
                    activity.billingManager.savePurchase(purchase);
                    // If several SKUs are owned, the last one in list order is the one handed to
                    // the management screen.
                    tempPurchase = purchase;
                }
            }
        }

        if (tempPurchase != null) {
            // already purchased
            PurchaseManageFragment.start(activity, tempPurchase);
        } else {
            // With no accepted purchase, any previously saved purchase is cleared before the
            // offers are shown.
            activity.billingManager.clearPurchase();
            PurchaseShowFragment.start(activity, allDetails);
        }

        Logger.info("AdvanceFeatureActivity",
                "Initial inventory query finished; enabling main UI.");
    }
}
